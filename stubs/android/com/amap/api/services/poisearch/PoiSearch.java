// Stand-in for AMap's place search; not that library and no server: it answers from PlaceTable.
// Keyword in title or address (empty = all); with a bound, only places within its radius,
// nearest first. The answer is posted to the main looper with rCode 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        final String keyword;

        /**
         * Only the keyword is kept: type and city are ignored here, while AMap's Query uses them
         * to limit the search to a category and a city.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Matches only the fixed PlaceTable and does not query AMap's search service. The code 1000 is
     * AMap's success code.
     */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem p : PlaceTable.PLACES) {
            boolean match = query.keyword.isEmpty() || p.getTitle().contains(query.keyword)
                    || p.getSnippet().contains(query.keyword);
            if (match && (bound == null || metres(bound.center, p.getLatLonPoint()) <= bound.radius)) found.add(p);
        }
        if (bound != null) found.sort(Comparator.comparingDouble(p -> metres(bound.center, p.getLatLonPoint())));
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onPoiSearched(new PoiResult(found), 1000);
        });
    }

    /** Great-circle distance in metres. */
    static double metres(LatLonPoint a, LatLonPoint b) {
        double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dLa = la2 - la1, dLo = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
