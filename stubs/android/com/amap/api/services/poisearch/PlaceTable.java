// Stand-in data for the place search (no search server here): a small fixed table of places.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Arrays;
import java.util.List;

final class PlaceTable {
    private PlaceTable() {
    }

    static final List<PoiItem> PLACES = Arrays.asList(
            place("射阳县人民政府", "合德镇振阳街1号", "江苏省", "盐城市", "射阳县", 33.7745, 120.2575),
            place("射阳县人民医院", "合德镇解放东路", "江苏省", "盐城市", "射阳县", 33.7768, 120.2648),
            place("射阳汽车客运站", "合德镇幸福大道", "江苏省", "盐城市", "射阳县", 33.7706, 120.2479),
            place("射阳县实验小学", "合德镇人民中路", "江苏省", "盐城市", "射阳县", 33.7793, 120.2556),
            place("日月岛生态旅游区", "合德镇日月岛路", "江苏省", "盐城市", "射阳县", 33.7885, 120.2893),
            place("盐城市第一人民医院", "毓龙西路66号", "江苏省", "盐城市", "亭湖区", 33.3862, 120.1543),
            place("盐城水街", "建军东路", "江苏省", "盐城市", "亭湖区", 33.3866, 120.1702),
            place("中国海盐博物馆", "范公路", "江苏省", "盐城市", "亭湖区", 33.3931, 120.1648),
            place("玄武湖公园", "玄武巷1号", "江苏省", "南京市", "玄武区", 32.0726, 118.7930),
            place("南京总统府", "长江路292号", "江苏省", "南京市", "玄武区", 32.0445, 118.7969),
            place("豫园", "福佑路168号", "上海市", "上海市", "黄浦区", 31.2270, 121.4920),
            place("人民广场", "人民大道", "上海市", "上海市", "黄浦区", 31.2304, 121.4737));

    private static PoiItem place(String title, String address, String province, String city, String district,
                                 double lat, double lng) {
        return new PoiItem(title, address, province, city, district, new LatLonPoint(lat, lng));
    }
}
