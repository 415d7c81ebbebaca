// Stand-in for the app's backend (test/launcher only): the list of route areas. Each helper adds its
// area class here (one line); a later area may replace a path an earlier one registered.
package stubserver;

import java.util.List;

import stubserver.routes.*;

final class Areas {

    static final List<Area> ALL = List.of(
            new StubRoutes(),
            new StartupRoutes(),
            new ColumnRoutes(),
            new NewsExtraRoutes(),
            new ContentRoutes(),
            new InteractRoutes(),
            new ShareRoutes(),
            new UserRoutes(),
            new MineRoutes(),
            new UploadRoutes(),
            new FusionRoutes(),
            new LiveRoutes(),
            new HuodongRoutes(),
            new MediaRoutes(),
            new ServiceRoutes(),
            new SelfMediaRoutes(),
            new PointsRoutes(),
            new BaoliaoRoutes(),
            new AnalyticsRoutes()
    );

    private Areas() {
    }
}
