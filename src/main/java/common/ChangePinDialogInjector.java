package common;

/**
 * Implemented by the generated component; called once from HiltChangePinDialog.inject().
 */
public interface ChangePinDialogInjector {
  void injectChangePinDialog(ChangePinDialog changePinDialog);
}
