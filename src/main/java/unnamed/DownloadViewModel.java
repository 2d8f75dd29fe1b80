/*
 * Holds observable state for a download dialog: status starts as DOWNLOADING, progressPercent as 0
 * and dismissed as false. Each Exposed field refers to the same LiveValue object as its twin.
 * getButtonTextRes turns the current status into a button label.
 */
package unnamed;

import newer.galaxya.launcher.R;

public final class DownloadViewModel extends BaseViewModel {
    public final LiveValue status = new LiveValue(DownloadState.DOWNLOADING);
    public final LiveValue statusExposed = status;

    public final LiveValue progress = new LiveValue();
    public final LiveValue progressPercent = new LiveValue(0);

    public final LiveValue dismissed = new LiveValue(false);
    public final LiveValue dismissedExposed = dismissed;

    public final int getButtonTextRes() {
        DownloadState state = (DownloadState) status.getValue();
        // Only COMPLETED gives the complete label; a null status and every other state give
        // cancel.
        if (state == null) {
            return R.string.download_dialog_cancel;
        }
        switch (state) {
            case DOWNLOADING:
                return R.string.download_dialog_cancel;
            case COMPLETED:
                return R.string.download_dialog_complete;
            default:
                return R.string.download_dialog_cancel;
        }
    }
}
