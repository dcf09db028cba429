/*
 * Part of the backend stand-in (see Backend): the endpoints of the Find area.
 */
package backend;

final class FindApi {
    private FindApi() {
    }

    static void register(final Backend b) {
    }
}
