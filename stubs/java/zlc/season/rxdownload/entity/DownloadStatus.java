package zlc.season.rxdownload.entity;

/**
 * Stand-in for RxDownload (zlc.season:rxdownload, not served by any registry). One chunk of a
 * download written; the app reads nothing from it.
 */
public class DownloadStatus {
}
