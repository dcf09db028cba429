/*
 * Part of the backend stand-in (see Backend): the endpoints of the Mine area.
 */
package backend;

final class MineApi {
    private MineApi() {
    }

    static void register(final Backend b) {
    }
}
