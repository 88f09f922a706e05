/*
 * Turns a layout resource id plus an inflated view into the matching binding object, and converts
 * tag strings and binding-property indices back to ids and names. A static table maps each known
 * layout id to a small local index. Both getDataBinder overloads look that index up, check the
 * root view's tag against the exact string expected for that layout, then construct the paired
 * binding class with the component and view. Unknown layout ids return null, and
 * collectDependencies returns two other mappers for the data binding framework to consult. The
 * indices in the static block, the case numbers in both switches and the tag strings in
 * InnerLayoutIdLookup must stay in agreement, so adding a layout means updating all three.
 */
package com.caltatro.passwordvault;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityMainBindingImpl;
import app.databinding.AnalysisFragmentBindingImpl;
import app.databinding.AccountRowBinding;
import app.databinding.AnalysisRepeatDescriptionBindingImpl;
import app.databinding.CategoryPickerBindingImpl;
import app.databinding.DisplayEntryBinding;
import app.databinding.DisplayTextBindingImpl;
import app.databinding.FragmentAddEntryBindingImpl;
import app.databinding.FragmentLicensesBindingImpl;
import app.databinding.FragmentOnboardingBindingImpl;
import app.databinding.FragmentPasswordGeneratorBinding;
import app.databinding.FragmentPinBindingImpl;
import app.databinding.HistogramBindingImpl;
import app.databinding.SummaryItemBindingImpl;
import app.databinding.LicenseViewBindingImpl;
import app.databinding.LicensesBinding;
import app.databinding.ListFillerBindingImpl;
import app.databinding.ListFragmentBinding;
import app.databinding.ListItemBindingImpl;
import app.databinding.PasswordDisplayBinding;
import app.databinding.PasswordFieldBinding;
import app.databinding.PasswordInputBinding;
import app.databinding.RepeatItemBindingImpl;
import app.databinding.PasswordStrengthBindingImpl;
import app.databinding.SensitiveFieldBindingImpl;
import app.databinding.PasswordSummaryBinding;
import app.databinding.PreferencePinBindingImpl;
import app.databinding.RangeSelectorBindingImpl;
import app.databinding.SingleTextBindingImpl;
import app.databinding.SpaceViewModelBindingImpl;
import app.databinding.PercentItemBindingImpl;
import app.databinding.UserAccountBinding;
import app.databinding.VaultEntryBinding;
import app.databinding.ViewOnlyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps all of its state in static tables filled once during class initialisation, so any number
 * of instances behave identically and hold no per-instance data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal index used by the switches below
  private static final SparseIntArray layoutIdMap = new SparseIntArray(34);

  static {
    // The values 1 to 34 are local switch indices, not resource ids. They start at 1 because
    // SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a layout not
    // handled here. For example, R.layout.fragment_pin maps to 14, which selects case 14 below.
    layoutIdMap.put(R.layout.activity_main, 1);
    layoutIdMap.put(R.layout.analysis_repeat_description, 2);
    layoutIdMap.put(R.layout.details_view, 3);
    layoutIdMap.put(R.layout.fragment_about, 4);
    layoutIdMap.put(R.layout.fragment_about_drive, 5);
    layoutIdMap.put(R.layout.fragment_add_entry, 6);
    layoutIdMap.put(R.layout.fragment_analysis, 7);
    layoutIdMap.put(R.layout.fragment_category_picker, 8);
    layoutIdMap.put(R.layout.fragment_data_list, 9);
    layoutIdMap.put(R.layout.fragment_display_entry, 10);
    layoutIdMap.put(R.layout.fragment_generate_password, 11);
    layoutIdMap.put(R.layout.fragment_licenses, 12);
    layoutIdMap.put(R.layout.fragment_onboarding, 13);
    layoutIdMap.put(R.layout.fragment_pin, 14);
    layoutIdMap.put(R.layout.license_view, 15);
    layoutIdMap.put(R.layout.list_filler, 16);
    layoutIdMap.put(R.layout.minimal_data_entry_layout, 17);
    layoutIdMap.put(R.layout.password_details_view, 18);
    layoutIdMap.put(R.layout.preference_pin, 19);
    layoutIdMap.put(R.layout.range_selector_layout, 20);
    layoutIdMap.put(R.layout.viewholder_analysis_divider, 21);
    layoutIdMap.put(R.layout.viewholder_analysis_header, 22);
    layoutIdMap.put(R.layout.viewholder_analysis_histogram, 23);
    layoutIdMap.put(R.layout.viewholder_analysis_item_percent, 24);
    layoutIdMap.put(R.layout.viewholder_analysis_item_repeat, 25);
    layoutIdMap.put(R.layout.viewholder_analysis_item_summary, 26);
    layoutIdMap.put(R.layout.viewholder_analysis_no_data, 27);
    layoutIdMap.put(R.layout.viewholder_analysis_separator, 28);
    layoutIdMap.put(R.layout.viewholder_display_field, 29);
    layoutIdMap.put(R.layout.viewholder_extra_field_entry, 30);
    layoutIdMap.put(R.layout.viewholder_field_entry, 31);
    layoutIdMap.put(R.layout.viewholder_sensitive_extra_field_entry, 32);
    layoutIdMap.put(R.layout.viewholder_sensitive_field_entry, 33);
    layoutIdMap.put(R.layout.viewholder_updated_timestamp, 34);
  }

  /**
   * Supplies the mappers this one depends on, so bindings for layouts outside the table can still
   * be resolved elsewhere.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data binding library's base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper shipped with the Epoxy data binding module, listed so its layouts are also
    // covered.
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single root view in two steps: the layout id picks a case, then the
   * view tag confirms the layout. A known id paired with a wrong tag throws rather than falling
   * back to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from layoutIdMap comes back as 0, which skips the whole block and reaches
    // the null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of foreign
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be confirmed. That is reported as an error
      // instead of being treated like an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The comparison is exact string equality on the tag object. A tag that is not this
          // String, including another layout's tag, falls through to the exception below.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/analysis_repeat_description_0".equals(tag)) {
            return new AnalysisRepeatDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for analysis_repeat_description is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/details_view_0".equals(tag)) {
            // The binding class built for a layout is fixed only by this pairing, and class names
            // do not follow layout names. Here details_view yields PasswordSummaryBinding, so a
            // layout-to-class change must be made in this switch.
            return new PasswordSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for details_view is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_about_0".equals(tag)) {
            // fragment_about is paired with LicensesBinding, while fragment_licenses further down
            // gets FragmentLicensesBindingImpl. The two layouts must not be swapped when editing.
            return new LicensesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_about_drive_0".equals(tag)) {
            return new UserAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_drive is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_add_entry_0".equals(tag)) {
            return new FragmentAddEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_entry is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_analysis_0".equals(tag)) {
            return new AnalysisFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_category_picker_0".equals(tag)) {
            return new CategoryPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_picker is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_data_list_0".equals(tag)) {
            return new ListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_list is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_display_entry_0".equals(tag)) {
            return new DisplayEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_display_entry is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_generate_password_0".equals(tag)) {
            return new FragmentPasswordGeneratorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generate_password is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_licenses_0".equals(tag)) {
            return new FragmentLicensesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_licenses is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_pin_0".equals(tag)) {
            return new FragmentPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/license_view_0".equals(tag)) {
            // Unlike most cases, license_view's binding is constructed from a one-element view
            // array. It is one of the two layouts the View[] overload below also handles.
            return new LicenseViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for license_view is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/list_filler_0".equals(tag)) {
            return new ListFillerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_filler is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/minimal_data_entry_layout_0".equals(tag)) {
            return new VaultEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for minimal_data_entry_layout is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/password_details_view_0".equals(tag)) {
            // password_details_view produces AccountRowBinding, again a pairing that cannot be
            // inferred from either name.
            return new AccountRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for password_details_view is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/preference_pin_0".equals(tag)) {
            return new PreferencePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_pin is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/range_selector_layout_0".equals(tag)) {
            // range_selector_layout, like license_view, takes a View[] constructor, so the single
            // view is wrapped in a one-element array.
            return new RangeSelectorBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for range_selector_layout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/viewholder_analysis_divider_0".equals(tag)) {
            // The divider layout gets ViewOnlyBindingImpl and the header layout below gets
            // ListItemBindingImpl. Each analysis viewholder layout in cases 21 to 28 has its own
            // distinct class.
            return new ViewOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_analysis_divider is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/viewholder_analysis_header_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_analysis_header is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/viewholder_analysis_histogram_0".equals(tag)) {
            return new HistogramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_analysis_histogram is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/viewholder_analysis_item_percent_0".equals(tag)) {
            return new PercentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_analysis_item_percent is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/viewholder_analysis_item_repeat_0".equals(tag)) {
            return new RepeatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_analysis_item_repeat is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/viewholder_analysis_item_summary_0".equals(tag)) {
            return new SummaryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_analysis_item_summary is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/viewholder_analysis_no_data_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_analysis_no_data is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/viewholder_analysis_separator_0".equals(tag)) {
            return new SpaceViewModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_analysis_separator is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/viewholder_display_field_0".equals(tag)) {
            return new PasswordDisplayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_display_field is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/viewholder_extra_field_entry_0".equals(tag)) {
            return new PasswordInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_extra_field_entry is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/viewholder_field_entry_0".equals(tag)) {
            return new PasswordFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_field_entry is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/viewholder_sensitive_extra_field_entry_0".equals(tag)) {
            // The sensitive extra field layout is bound with PasswordStrengthBindingImpl, while
            // the plain sensitive field in case 33 uses SensitiveFieldBindingImpl.
            return new PasswordStrengthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_sensitive_extra_field_entry is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/viewholder_sensitive_field_entry_0".equals(tag)) {
            return new SensitiveFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_sensitive_field_entry is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/viewholder_updated_timestamp_0".equals(tag)) {
            return new DisplayTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_updated_timestamp is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in layoutIdMap. Null signals that this mapper does not
    // handle the layout, whereas the throws above signal a tag mismatch on one it does.
    return null;
  }

  /**
   * Handles layouts whose binding is built from several root views. Only indices 15 and 20 have
   * cases, so every other known layout falls out of the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views in the array are passed on
      // without their tags being checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  15: {
          if ("layout/license_view_0".equals(tag)) {
            // The full array is handed to the binding, unlike the single-view overload, which
            // passes a one-element array.
            return new LicenseViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for license_view is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/range_selector_layout_0".equals(tag)) {
            return new RangeSelectorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for range_selector_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check: a tag string such as "layout/fragment_pin_0" yields
   * R.layout.fragment_pin. A null or unrecognised tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning keeps an unknown tag from unboxing a null Integer into a
    // NullPointerException, and gives 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-property index to its name, for example 6 to "viewModel". An index outside 0 to
   * 6 returns null, because SparseArray.get has no entry for it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Held in a nested class so Java initialises this table only when convertBrIdToString first
   * touches sKeys, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Seven entries, indices 0 to 6. The names are stored in alphabetical order after "_all" at 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "model");
      sKeys.put(3, "onClick");
      sKeys.put(4, "onToggle");
      sKeys.put(5, "strength");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Lazily initialised like InnerBrLookup. It holds the same 34 tag strings that getDataBinder
   * compares against, each keyed to its layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // A tag string here must be spelled exactly as in the matching getDataBinder case. Otherwise
      // getLayoutId and getDataBinder would disagree about the same view.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/analysis_repeat_description_0", R.layout.analysis_repeat_description);
      sKeys.put("layout/details_view_0", R.layout.details_view);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_about_drive_0", R.layout.fragment_about_drive);
      sKeys.put("layout/fragment_add_entry_0", R.layout.fragment_add_entry);
      sKeys.put("layout/fragment_analysis_0", R.layout.fragment_analysis);
      sKeys.put("layout/fragment_category_picker_0", R.layout.fragment_category_picker);
      sKeys.put("layout/fragment_data_list_0", R.layout.fragment_data_list);
      sKeys.put("layout/fragment_display_entry_0", R.layout.fragment_display_entry);
      sKeys.put("layout/fragment_generate_password_0", R.layout.fragment_generate_password);
      sKeys.put("layout/fragment_licenses_0", R.layout.fragment_licenses);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_pin_0", R.layout.fragment_pin);
      sKeys.put("layout/license_view_0", R.layout.license_view);
      sKeys.put("layout/list_filler_0", R.layout.list_filler);
      sKeys.put("layout/minimal_data_entry_layout_0", R.layout.minimal_data_entry_layout);
      sKeys.put("layout/password_details_view_0", R.layout.password_details_view);
      sKeys.put("layout/preference_pin_0", R.layout.preference_pin);
      sKeys.put("layout/range_selector_layout_0", R.layout.range_selector_layout);
      sKeys.put("layout/viewholder_analysis_divider_0", R.layout.viewholder_analysis_divider);
      sKeys.put("layout/viewholder_analysis_header_0", R.layout.viewholder_analysis_header);
      sKeys.put("layout/viewholder_analysis_histogram_0", R.layout.viewholder_analysis_histogram);
      sKeys.put("layout/viewholder_analysis_item_percent_0", R.layout.viewholder_analysis_item_percent);
      sKeys.put("layout/viewholder_analysis_item_repeat_0", R.layout.viewholder_analysis_item_repeat);
      sKeys.put("layout/viewholder_analysis_item_summary_0", R.layout.viewholder_analysis_item_summary);
      sKeys.put("layout/viewholder_analysis_no_data_0", R.layout.viewholder_analysis_no_data);
      sKeys.put("layout/viewholder_analysis_separator_0", R.layout.viewholder_analysis_separator);
      sKeys.put("layout/viewholder_display_field_0", R.layout.viewholder_display_field);
      sKeys.put("layout/viewholder_extra_field_entry_0", R.layout.viewholder_extra_field_entry);
      sKeys.put("layout/viewholder_field_entry_0", R.layout.viewholder_field_entry);
      sKeys.put("layout/viewholder_sensitive_extra_field_entry_0", R.layout.viewholder_sensitive_extra_field_entry);
      sKeys.put("layout/viewholder_sensitive_field_entry_0", R.layout.viewholder_sensitive_field_entry);
      sKeys.put("layout/viewholder_updated_timestamp_0", R.layout.viewholder_updated_timestamp);
    }
  }
}
