package queue;

/** The downloader's shared settings under the name ActivityDownloading uses (see downloadsettings.DownloadConfig). */
public class DownloadConfig extends downloadsettings.DownloadConfig {
}
