/*
 * Shows a city picker in one ListView: four fixed rows (the located city, recently visited cities,
 * hot cities and a "全部" header) followed by every city from a bundled city database, sorted with a
 * pinyin comparator. onCreate puts four placeholder City entries in headerCities, appends all
 * cities, loads up to three recent names from a local table, asks the server for hot cities, and
 * builds SectionedCityAdapter, which also maps section labels to positions for the side letter
 * bar. A Baidu LocationClient reports the city asynchronously; LocateListener sets locateState and
 * redraws the first row. Scrolling or touching the letter bar shows a floating label that a
 * Handler hides one second later, and onDestroy removes that window and posts the located city on
 * EventBus.
 */
package com.galsadex.android.chianFM.ui.location;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.recommend.City;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class LocationActivity extends Activity implements AbsListView.OnScrollListener {

    /**
     * Cities read from the city table and sorted by pinyin; onCreate appends them to headerCities
     * after the four placeholder rows.
     */
    private ArrayList<City> allCities;

    /**
     * Maps a section label ("定位", "最近", "热门", "全部" or an uppercase letter) to the first list
     * position of that section; the SectionedCityAdapter constructor rebuilds it and the letter
     * bar reads it.
     */
    private HashMap<String, Integer> letterPositions;

    /**
     * Holds the section label at the first position of each section; every other index stays null.
     */
    private String[] letters;

    private TextView overlayText;
    /**
     * Set once showOverlay has added the floating label window; onScroll updates the label only
     * after that.
     */
    private boolean overlayShown;
    private Handler handler;
    /**
     * One shared runnable, so removeCallbacks can cancel a pending hide before a new one is posted
     * and the label stays up until one second after the last scroll or letter touch.
     */
    private HideOverlayTask hideOverlayTask;

    private EditText searchInput;
    ListView cityListView;
    ListView searchResultView;

    TextView noResultView;
    /**
     * 1 while waiting for a fix, 2 once a city name has arrived, 3 when the fix had no city; the
     * first row of SectionedCityAdapter draws itself from this value.
     */
    int locateState = 1;
    BaseAdapter sectionAdapter;
    SearchResultAdapter searchAdapter;
    /**
     * Backing list for the main ListView: the four placeholder rows at positions 0–3, then all
     * cities, so list positions, letterPositions and the indexes used in onScroll all refer to
     * this list.
     */
    ArrayList<City> headerCities;
    ArrayList<City> hotCities;
    ArrayList<City> searchResults;
    /**
     * Up to three names from the recentcity table, newest first.
     */
    ArrayList<String> recentCityNames;

    /**
     * Raw Comparator shared by the full city sort and the search result sort.
     */
    Comparator pinyinComparator = new PinyinComparator(this);

    private LocateListener locationListener;

    LocationClient locationClient;

    /**
     * The order of steps is needed: the placeholder rows go in before the cities so they take
     * positions 0–3; recent names are read before setupAdapters so the recent row has them; the
     * overlay window exists before any scroll or letter callback uses it; the location client
     * starts last, after sectionAdapter exists for LocateListener to refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.location_select_main);
        cityListView = (ListView) findViewById(R.id.list_view);
        headerCities = new ArrayList<City>();
        hotCities = new ArrayList<City>();
        searchResults = new ArrayList<City>();
        recentCityNames = new ArrayList<String>();
        searchResultView = (ListView) findViewById(R.id.search_result);
        searchInput = (EditText) findViewById(R.id.sh);
        noResultView = (TextView) findViewById(R.id.tv_noresult);
        dbHelper = new RecentCityDbHelper(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterChangedListener());
        letterPositions = new HashMap<String, Integer>();
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
        // Lets only the first location callback change the UI, although the client reports again
        // every 1000 ms.
        locatePending = true;
        cityListView.setOnItemClickListener(new CityListItemListener(this));
        locateState = 1;
        cityListView.setAdapter(sectionAdapter);
        cityListView.setOnScrollListener(this);
        searchAdapter = new SearchResultAdapter(this, searchResults);
        searchResultView.setAdapter(searchAdapter);
        searchResultView.setOnItemClickListener(new SearchResultItemListener(this));
        initHeaderCities();
        allCities = loadAllCities();
        headerCities.addAll(allCities);
        loadRecentCities();
        loadHotCities();
        // Building the adapter here also fills letterPositions and letters from headerCities.
        setupAdapters(headerCities, hotCities, recentCityNames);
        showOverlay();
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocateListener();
        locationClient.registerLocationListener(locationListener);
        this.initLocationOption();
        locationClient.start();
    }


    /**
     * Makes a city the most recent one: any row with the same name is deleted, then a row is
     * inserted with the current time in milliseconds, so the "date desc" order in loadRecentCities
     * puts it first. Saving "北京" a second time leaves a single row for it, carrying the newer
     * time.
     */
    public void saveRecentCity(String cityName) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from recentcity where name = ?",
                new String[]{String.valueOf(cityName)});
        if (cursor.getCount() > 0) {
            db.delete("recentcity", "name = ?", new String[]{cityName});
        }
        db.execSQL("insert into recentcity(name, date) values(?, ?)",
                new Object[]{String.valueOf(cityName), System.currentTimeMillis()});
        cursor.close();
        db.close();
    }


    /**
     * 进行百度定位的一些设置
     */
    final void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        // A 1000 ms span makes the SDK call LocateListener over and over; locatePending ignores
        // every call after the first, and getView stops the client once a city is shown.
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setOpenGps(true); // 打开gps
        option.setLocationNotify(true); // 设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true); // 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false); // 设置是否在stop的时候杀死定位SDK的service进程
        option.SetIgnoreCacheException(false); // 设置是否收集CRASH信息
        option.setEnableSimulateGps(false); // 设置是否需要过滤gps仿真结果
        locationClient.setLocOption(option);
    }

    /**
     * Adds four placeholder rows whose second field is "0" to "3"; getSectionLetter turns these
     * keys into the labels "定位", "最近", "热门" and "全部", and getItemViewType treats positions 0–3 as
     * special rows, so exactly four must come first.
     */
    private void initHeaderCities() {
        City city = new City("定位", "0");
        headerCities.add(city);
        City city2 = new City("最近", "1");
        headerCities.add(city2);
        City city3 = new City("热门", "2");
        headerCities.add(city3);
        City city4 = new City("全部", "3");
        headerCities.add(city4);
    }

    /**
     * Posts a form with an empty "city" value to the city station URL; CityListCallback, which
     * holds this activity, handles the response.
     */
    public void loadHotCities() {
        String url =
                ProgramApi.searchCityStationUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("city", "");
        LogUtils.info(url);
        HttpManager.postForm(url, map, new CityListCallback(this));
    }

    private void loadRecentCities() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // "limit 0, 3" skips no rows and returns at most three, newest date first; the second
        // column of each row is read as the name.
        Cursor cursor = db.rawQuery("select * from recentcity order by date desc limit 0, 3", null);

        while (cursor.moveToNext()) {
            recentCityNames.add(cursor.getString(1));
        }
        cursor.close();
        db.close();
    }

    /**
     * 从城市数据库加载全部城市, 并实例化成City对象, 按拼音排序
     */
    private ArrayList<City> loadAllCities() {
        // createDatabase is called before the database is opened. On an IOException the trace is
        // printed, and whatever was read (possibly nothing) is still sorted and returned. The
        // second and third columns of each row are read as name and pinyin.
        MeituanCityDbHelper dbHelper = new MeituanCityDbHelper(this);
        ArrayList<City> allCities = new ArrayList<City>();
        try {
            dbHelper.createDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from city", null);
            String cityName = null;
            String cityPinyi = null;
            while (cursor.moveToNext()) {
                cityName = cursor.getString(1);
                cityPinyi = cursor.getString(2);
                allCities.add(new City(cityName, cityPinyi));
            }
            cursor.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(allCities, pinyinComparator);
        return allCities;
    }

    private RecentCityDbHelper dbHelper;

    /**
     * Builds "%key%" for both name and pinyin, so key "bj" matches any row whose name or pinyin
     * contains "bj". Matches are appended to searchResults, which is not cleared here, so earlier
     * results stay unless the list is emptied first; the combined list is then pinyin-sorted.
     */
    final void searchCities(String key) {
        MeituanCityDbHelper dbHelper = new MeituanCityDbHelper(this);
        try {
            dbHelper.createDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String sql = "select * from city where name like ? or pinyin like ?";
            Cursor cursor = db.rawQuery(sql, new String[]{"%" + key + "%", "%" + key + "%"});
            Log.e("info", "length = " + cursor.getCount());
            while (cursor.moveToNext()) {
                City city = new City(cursor.getString(1), cursor.getString(2));
                searchResults.add(city);
            }
            cursor.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(searchResults, pinyinComparator);
    }

    /**
     * The new SectionedCityAdapter rebuilds letterPositions and letters in its constructor, so the
     * letter bar follows whatever list was passed in last.
     */
    final void setupAdapters(List<City> headerCities, List<City> hotCities,
                             List<String> recentCities) {

        sectionAdapter = new SectionedCityAdapter(LocationActivity.this,
                headerCities, hotCities, recentCities);
        cityListView.setAdapter(sectionAdapter);
    }

    /**
     * True until the first location callback has been handled.
     */
    boolean locatePending;
    /**
     * City name taken from the location result minus its last character; sent on EventBus in
     * onDestroy and may still be null then.
     */
    String currentCity;

    /**
     * Stops location updates when the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        locationClient.stop();
        super.onStop();
    }

    /**
     * Adds the label as its own translucent window of wrap-content size; FLAG_NOT_TOUCHABLE and
     * FLAG_NOT_FOCUSABLE let touches and key input reach the list below it. It starts invisible,
     * and onDestroy must remove it.
     */
    private void showOverlay() {
        overlayShown = true;

        overlayText = (TextView) LayoutInflater.from(LocationActivity.this).inflate(
                R.layout.location_overlay, null);
        overlayText.setVisibility(View.INVISIBLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this
                .getSystemService("window");
        windowManager.addView(overlayText, lp);
    }

    /**
     * Posted with a one-second delay; GONE hides the label until the next scroll or letter touch
     * makes it visible again.
     */
    private class HideOverlayTask implements Runnable {

        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }

    /**
     * Grid adapter for the hot city row; it inflates a fresh view on every call and shows each
     * City's name. getItem returns the position, not the City.
     */
    class CityAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<City> cities;

        public CityAdapter(Context context, List<City> cities) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            view = inflater.inflate(R.layout.location_item_city, null);
            TextView tv = (TextView) view.findViewById(R.id.city);
            tv.setText(cities.get(i).getName());
            return view;
        }
    }

    /**
     * Same grid layout as CityAdapter, for the recent city names, which are plain strings.
     */
    class RecentCityAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<String> cities;

        public RecentCityAdapter(Context context, List<String> cities) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            view = inflater.inflate(R.layout.location_item_city, null);
            TextView tv = (TextView) view.findViewById(R.id.city);
            tv.setText(cities.get(i));
            return view;
        }
    }

    /**
     * Turns a pinyin key into a section label: a leading letter gives its uppercase form
     * ("beijing" → "B"), the placeholder keys "0" to "3" give the four header labels, and null,
     * blank or any other leading character gives "#". The letter test comes first, and the digit
     * keys reach the header branch only because digits are not letters.
     */
    private String getSectionLetter(String key) {
        String pinyinInitial = null;
        if (key == null) {
            pinyinInitial = "#";
        } else if (key.trim().length() != 0) {
            char ch = key.trim().substring(0, 1).charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher("" + ch).matches()) {
                pinyinInitial = (ch + "").toUpperCase();
            } else {
                if (key.equals("0"))
                    pinyinInitial = "定位";
                else if (key.equals("1"))
                    pinyinInitial = "最近";
                else if (key.equals("2"))
                    pinyinInitial = "热门";
                else if (key.equals("3"))
                    pinyinInitial = "全部";
                else
                    pinyinInitial = "#";
            }
        } else {
            pinyinInitial = "#";
        }
        return pinyinInitial;
    }

    // 用户滑动列表时为true
    private boolean scrolling = false;

    /**
     * Sets the flag on touch scrolling or fling; nothing here clears it when scrolling stops.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING||scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){//触摸滑动或者惯性移动
            scrolling=true;
        }
    }

    /**
     * firstVisibleItem indexes headerCities directly because the list rows and that list share
     * positions. Positions 0–3 show the header name, such as "热门"; later positions show the first
     * character of PinyinUtils.toPinyinInitials(pinyin), uppercased. The pending hide is cancelled
     * and posted again, so the label disappears one second after the last scroll.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (scrolling) {
            if (overlayShown) {
                String c = headerCities.get(firstVisibleItem).getName();
                String pinyi = headerCities.get(firstVisibleItem).getPinyi();
                String p = null;
                if(firstVisibleItem < 4){
                    p = c;
                }else{
                    p = PinyinUtils.toPinyinInitials(pinyi)
                            .substring(0, 1).toUpperCase();
                }
                overlayText.setText(p);
                overlayText.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1000);
            }
        }
    }

    /**
     * Jumps the list to the touched label's section. Labels with no entry in letterPositions,
     * meaning no city starts with that letter, are ignored.
     */
    private class LetterChangedListener implements
            MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            scrolling = false;

            if (letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                cityListView.setSelection(position);
                overlayText.setText(s);
                overlayText.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1000);
            }
        }
    }

    /**
     * Only the first callback has an effect. A null city sets state 3; otherwise the last
     * character is dropped ("北京市" → "北京") and state 2 is set. In both cases the adapter is set
     * again and notified, so row 0 is redrawn from the new state.
     */
    public class LocateListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("info", "city = " + location.getCity());
            if (locatePending) {
                locatePending = false;
                if (location.getCity() == null) {
                    locateState = 3;
                    // 未定位到当前城市,需要重新选择城市
                    cityListView.setAdapter(sectionAdapter);
                    sectionAdapter.notifyDataSetChanged();
                } else {
                    currentCity = location.getCity().substring(0,
                            location.getCity().length() - 1);
                    locateState = 2;
                    cityListView.setAdapter(sectionAdapter);
                    sectionAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Has five view types: positions 0–3 each get their own type and every city row shares type 4,
     * so convertView recycling only ever passes city rows back to city rows.
     */
    public class SectionedCityAdapter extends BaseAdapter {
        final LocationActivity activity = LocationActivity.this;
        final int viewTypeCount = 5;

        @Override
        public int getViewTypeCount() {
            return viewTypeCount;
        }

        @Override
        public int getItemViewType(int position) {
            return position >= 4 ? 4 : position;
        }

        private List<City> cities;
        private List<City> hotCities;
        private List<String> recentCityNames;
        private LayoutInflater inflater;
        private Context context;

        public SectionedCityAdapter(Context context, List<City> cities, List<City> hotCities,
                                    List<String> recentCityNames) {
            inflater = LayoutInflater.from(context);
            this.cities = cities;
            this.context = context;
            this.hotCities = hotCities;
            this.recentCityNames = recentCityNames;
            // Rebuilds the outer activity's maps as a side effect. Example: keys
            // "0","1","2","3","anqing","anshan","beijing" give 定位→0, 最近→1, 热门→2, 全部→3, A→4 and
            // B→6, because "anshan" repeats label A and adds nothing.
            letterPositions = new HashMap<String, Integer>();
            letters = new String[cities.size()];

            for (int i = 0; i < cities.size(); i++) {
                String currentStr = getSectionLetter(cities.get(i).getPinyi());
                String previewStr = (i - 1) >= 0 ? getSectionLetter(cities.get(
                        i - 1).getPinyi()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getSectionLetter(cities.get(i).getPinyi());
                    letterPositions.put(name, i);
                    letters[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int i) {
            return cities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        /**
         * One holder field shared by all city rows and reassigned in every getView call.
         */
        ViewHolder holder;

        /**
         * Rows 0–3 are inflated fresh on every call. Row 0 shows a progress bar, the located city
         * or a "重新选择" prompt depending on locateState; rows 1 and 2 put grids in the list; row 3
         * is a static header. City rows reuse convertView through ViewHolder.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            int viewType = getItemViewType(i);
            if (viewType == 0) {
                view = inflater.inflate(R.layout.location_frist_list_item,
                        null);
                TextView locateHint = (TextView) view
                        .findViewById(R.id.locateHint);
                TextView city = (TextView) view.findViewById(R.id.lng_city);
                city.setOnClickListener(new SearchHistoryClickListener(this, city));
                ProgressBar pbLocate = (ProgressBar) view
                        .findViewById(R.id.pbLocate);
                if (locateState == 1) {
                    locateHint.setText("正在定位");
                    city.setVisibility(View.GONE);
                    pbLocate.setVisibility(View.VISIBLE);
                } else if (locateState == 2) {
                    locateHint.setText("当前定位城市");
                    city.setVisibility(View.VISIBLE);
                    city.setText(currentCity);
                    // Stops the repeating location updates once a city has been shown.
                    locationClient.stop();
                    pbLocate.setVisibility(View.GONE);
                } else if (locateState == 3) {
                    // 未重新定位到当前的城市,需要重新选择
                    locateHint.setText("未定位到城市,请选择");
                    city.setVisibility(View.VISIBLE);
                    city.setText("重新选择");
                    pbLocate.setVisibility(View.GONE);
                }
            } else if (viewType == 1) {
                view = inflater.inflate(R.layout.location_recent_city, null);
                GridView gridview = (GridView) view
                        .findViewById(R.id.recent_city);
                gridview.setAdapter(new RecentCityAdapter(context,
                        recentCityNames));
                gridview.setOnItemClickListener(new HistoryItemListener(this));
                TextView recentHint = (TextView) view
                        .findViewById(R.id.recentHint);
                recentHint.setText("最近访问的城市");
            } else if (viewType == 2) { // 热门城市
                view = inflater.inflate(R.layout.location_recent_city, null);
                GridView gridview = (GridView) view
                        .findViewById(R.id.recent_city);
                gridview.setOnItemClickListener(new CityCollectionItemListener(this));
                gridview.setAdapter(new CityAdapter(context, hotCities));
                TextView totalHint = (TextView) view
                        .findViewById(R.id.recentHint);
                totalHint.setText("热门城市");
            } else if (viewType == 3) { // 全部
                view = inflater.inflate(R.layout.location_total_item, null);
            }else{
                if (view == null) {
                    view = inflater.inflate(R.layout.location_list_item, null);
                    holder = new ViewHolder();
                    holder.alpha = (TextView) view.findViewById(R.id.alpha);
                    holder.name = (TextView) view.findViewById(R.id.name);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // Always true for type 4 rows, since they start at position 4. The section header
                // shows only when this row's label differs from the row above it, so "anshan"
                // after "anqing" hides the letter while "beijing" after "anshan" shows "B".
                if (i >= 1) {
                    holder.name.setText(cities.get(i).getName());
                    String currentStr = getSectionLetter(cities.get(i).getPinyi());
                    String previewStr = (i - 1) >= 0 ? getSectionLetter(cities.get(
                            i - 1).getPinyi()) : " ";
                    if (!previewStr.equals(currentStr)) {
                        holder.alpha.setVisibility(View.VISIBLE);
                        holder.alpha.setText(currentStr);
                    } else {
                        holder.alpha.setVisibility(View.GONE);
                    }
                }
            }
            return view;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
        }
    }

    /**
     * Keeps the same searchResults list the activity fills, so searchCities followed by
     * notifyDataSetChanged shows the new matches; rows are recycled through the holder.
     */
    class SearchResultAdapter extends BaseAdapter {

        private ArrayList<City> cities = new ArrayList<City>();
        private LayoutInflater inflater;

        public SearchResultAdapter(Context context, ArrayList<City> cities) {
            this.inflater = LayoutInflater.from(context);
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.location_list_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.name.setText(cities.get(i).getName());
            return view;
        }

        class ViewHolder {
            TextView name;
        }
    }

    MyLetterListView letterListView;


    /**
     * Removes the overlay window before the activity is torn down, then posts an AllEventBean
     * carrying -5007 and currentCity, which is null if no city was ever located.
     */
    @Override
    protected void onDestroy() {
        ((WindowManager) this.getSystemService("window")).removeView(overlayText);
        super.onDestroy();
        EventBus.getDefault().post(new AllEventBean(-5007, currentCity));
    }
}
