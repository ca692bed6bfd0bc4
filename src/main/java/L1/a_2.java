package L1;

import m4.E_2;

/**
 * The downloader's shared settings as MyApp fills them in ({@code L1.a_2.f}; see
 * downloadsettings.DownloadConfig): read timeout, and here b connect timeout (ms), c user agent,
 * d the HTTP client, e the progress pace.
 */
public class a_2 extends queue.DownloadConfig {
    public int b;
    public String c;
    public K1.a_2 d;
    public E_2 e;
}
