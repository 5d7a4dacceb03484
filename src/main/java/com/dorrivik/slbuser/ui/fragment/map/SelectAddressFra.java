/*
 * Lets the user pick an address from places near a point. On view creation it searches around the
 * coordinates in lat and lng with an empty keyword, and the search button repeats the search with
 * the typed keyword. Each answer replaces the contents of listBeans, which PoiAdapter also shows.
 * Tapping a row packs that place's region names, title, address and coordinates into an Intent,
 * sets it as result 111 on the activity and closes it.
 */
package com.dorrivik.slbuser.ui.fragment.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.PoiAdapter;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址: places found near the current fix; a tap returns it as result 111.
 */
public class SelectAddressFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list object is handed to PoiAdapter, so it is refilled in place and never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<PoiItem> listBeans = new ArrayList<>();
    private PoiAdapter poiAdapter;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_selectaddress, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "选择地址";
    }

    public void initView() {
        tvSearch.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        poiAdapter = new PoiAdapter(getContext(), listBeans);
        recyclerView.setAdapter(poiAdapter);
        poiAdapter.setOnItemClickListener(new PoiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // position indexes listBeans, the list the adapter displays, so the tapped row and
                // the place read here match.
                PoiItem item = listBeans.get(position);
                Intent intent = new Intent();
                intent.putExtra("province", item.getProvinceName());
                intent.putExtra("city", item.getCityName());
                intent.putExtra("town", item.getAdName());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("address", item.getSnippet());
                // The coordinates are returned as strings, such as "116.397" for 116.397.
                intent.putExtra("lng", String.valueOf(item.getLatLonPoint().getLongitude()));
                intent.putExtra("lat", String.valueOf(item.getLatLonPoint().getLatitude()));
                // The caller tells this result apart by the code 111 and reads the extras by the
                // keys above.
                act.setResult(111, intent);
                act.finishSelf();
            }
        });
        // An empty keyword lists places near the coordinates before anything is typed.
        search("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // The keyword is sent untrimmed.
                search(etKeyword.getText().toString());
                break;
        }
    }

    private void search(String keyword) {
        // With type and city both empty, only the bound set below limits the search.
        PoiSearch poiSearch = new PoiSearch(getContext(), new PoiSearch.Query(keyword, "", ""));
        // Limits results to a circle of radius 100000 around lat and lng; both must parse as
        // numbers or this line throws.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng)), 100000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // 1000 = success; the answer may come after the view is gone.
                if (rCode != 1000 || result == null || recyclerView == null) {
                    return;
                }
                // Clearing before adding makes each search replace the list instead of appending
                // to it.
                listBeans.clear();
                listBeans.addAll(result.getPois());
                poiAdapter.notifyDataSetChanged();
            }
        });
        // The search runs asynchronously, and the listener above receives its result.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
