package app.toast;

public interface MessageNotifier {
    void showToast(String message, boolean longDuration);
    void showToastResource(int message, boolean longDuration);

    /**
     * Default-argument helpers: when bit 2 of the mask is set, the duration flag defaults to true.
     */
    final class ToastHostDefaults {
        /**
         * Bits of defaultsMask other than 2 are ignored. With bit 2 set, a passed false is
         * overridden with true.
         */
        public static void showToastResourceDefaults(MessageNotifier messageNotifier, int message, boolean longDuration, int defaultsMask, Object superCall) {
            // A non-null superCall always throws, so callers must pass null.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showToast");
            }
            if ((defaultsMask & 2) != 0) {
                longDuration = true;
            }
            messageNotifier.showToastResource(message, longDuration);
        }

        public static void showToastDefaults(MessageNotifier messageNotifier, String message, boolean longDuration, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showToast");
            }
            if ((defaultsMask & 2) != 0) {
                longDuration = true;
            }
            messageNotifier.showToast(message, longDuration);
        }
    }
}
