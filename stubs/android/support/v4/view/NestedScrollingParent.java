// Stand-in for the old Android support library's interface (not served), which the served SmartRefreshLayout
// kernel still implements; the AndroidX interface it became has the same members.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
