package unnamed;

/**
 * The one setting through which the code reaches its network feeds (the hosts ending in
 * ".example"). Without the system property {@code feed.base} every URL stays as written. With it,
 * for instance {@code -Dfeed.base=http://localhost:8321}, a URL such as
 * {@code https://config.example/livewpcfg.php?p=livewpapp} becomes
 * {@code http://localhost:8321/config.example/livewpcfg.php?p=livewpapp}: the host turns into the
 * first path segment under that base. URLs of other hosts are returned unchanged.
 */
public final class FeedUrls {
    public static final String PROPERTY = "feed.base";

    private FeedUrls() {
    }

    public static String of(String url) {
        String base = System.getProperty(PROPERTY);
        if (url == null || base == null || base.isEmpty()) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int hostStart = schemeEnd + 3;
        int hostEnd = hostStart;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String host = url.substring(hostStart, hostEnd);
        if (!host.endsWith(".example")) {
            return url;
        }
        String rest = url.substring(hostEnd);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + "/" + host + rest;
    }
}
