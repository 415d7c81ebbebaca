// Stand-in for the app's backend (test/launcher only): one area's routes. Each area class under
// stubserver.routes registers its paths; Areas.ALL lists them.
package stubserver;

public interface Area {
    void register(Routes r, Store db);
}
