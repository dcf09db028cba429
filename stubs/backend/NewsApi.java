/*
 * Part of the backend stand-in (see Backend): the endpoints of the News area.
 */
package backend;

final class NewsApi {
    private NewsApi() {
    }

    static void register(final Backend b) {
    }
}
