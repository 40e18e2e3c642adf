package app.storage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.chat.transcript.ChatUtils;

/**
 * Host names of the live-chat (SalesIQ) servers. The data centre is kept in {@link #server};
 * every URL the chat code builds starts from {@link #getServerUrl()} ("https://salesiq.zoho.com"
 * for the default data centre), and the web-socket host from {@link Server#getDomain()} and
 * {@link Server#getSufix()}.
 */
public final class Hosts {

    /** One data centre: the domain (".zoho") and its top-level suffix (".com", ".eu", ...). */
    public static final class Server {
        public final String domain;
        public final String sufix;

        public Server(String domain, String sufix) {
            this.domain = domain;
            this.sufix = sufix;
        }

        public String getDomain() {
            return domain;
        }

        public String getSufix() {
            return sufix;
        }
    }

    /** The data centre in use; replace it to talk to another one. */
    public static Server server = new Server(".zoho", ".com");

    private Hosts() {
    }

    /** Host name without scheme, e.g. "salesiq.zoho.com", as sent in a raw Host header. */
    public static String getHost() {
        return "salesiq" + server.getDomain() + server.getSufix();
    }

    /** "https://" plus {@link #getHost()}; a run points it at this machine with -Dcloud.server, as LetsfitInfo does. */
    public static String getServerUrl() {
        String server = System.getProperty("cloud.server");
        return server != null ? server.replaceAll("/$", "") : "https://" + getHost();
    }

    public static String getBaseUrl() {
        return getServerUrl();
    }

    public static String getHostUrl() {
        return getServerUrl();
    }

    public static String getChatHost() {
        return getServerUrl();
    }

    /** Picture of an operator (attender) of the portal. */
    public static String getImageUrl(String attenderId) {
        return getServerUrl() + "/" + ChatUtils.getScreenName() + "/downloadpic.ls?uid=" + attenderId;
    }

    /** Picture of an article's creator; same download path as an operator picture. */
    public static String buildUrl(String creatorId) {
        return getImageUrl(creatorId);
    }

    /** Search in the portal's help articles for {@code query} (URL-encoded). */
    public static String getArticleSearchUrl(String query) {
        String encoded;
        try {
            encoded = URLEncoder.encode(query == null ? "" : query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = query;
        }
        return getBaseUrl() + "/visitor/v2/" + ChatUtils.getScreenName() + "/articles/search?query=" + encoded;
    }
}
