package com.caltatro.passwordvault.feature.common.viewmodel;

// Marker interface for model classes.
public interface ModelItem {

}
