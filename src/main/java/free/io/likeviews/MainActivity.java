/*
 * Main screen where the user picks tags from a fixed grid, gathers them into one line of text and
 * copies that text to the clipboard. buildGridList fills listGridItem, and GridAdapter gets this
 * same list object, so flags changed here are what the adapter draws once it is notified. Row taps
 * come back through onGridItemClick, which toggles one item. The buttons in onClick clear every
 * flag or select the first 10, 20 or 30 rows. The shown text is the only input to the copy action,
 * which may also show an interstitial ad and offer to open another app. A banner ad is loaded in
 * onCreate and follows the activity's lifecycle.
 */
package free.io.likeviews;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements GridAdapter.OnGridItemClickListener, View.OnClickListener{

    private PublisherAdView banner;
    private PublisherAdRequest request;
    private PublisherInterstitialAd mInterstitialAd;
    private List<GridItem> listGridItem;
    private GridAdapter adapter;
    private TextView textViewSelectedHastag;
    /**
     * iklanUdhDitambahkan stops the banner from being added to layoutUtama more than once.
     */
    private boolean iklanUdhDitambahkan = false, interstitialSudahTampil = false;
    private  LinearLayout layoutUtama;

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            // Resumes the ad view along with the activity. onPause pauses it before the superclass
            // call, and onDestroy releases it.
            banner.resume();
        }
    }

    @Override
    protected void onPause() {
        if (banner != null) {
            banner.pause();
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Must run before the adapter is built, because the adapter keeps this exact list
        // reference and reads its size and items on every layout pass.
        buildGridList();
        RecyclerView rv = findViewById(R.id.maini_GridRecyclerView);
        adapter = new GridAdapter(this, listGridItem);
        rv.setAdapter(adapter);
        textViewSelectedHastag = findViewById(R.id.main_TextView);
        findViewById(R.id.main_ButtonClear).setOnClickListener(this);
        findViewById(R.id.main_ButtonTop10).setOnClickListener(this);
        findViewById(R.id.main_ButtonTop20).setOnClickListener(this);
        findViewById(R.id.main_ButtonTop30).setOnClickListener(this);
        findViewById(R.id.main_ButtonCoppy).setOnClickListener(this);
        layoutUtama = findViewById(R.id.mainLinearLayout);
        // Called last, so layoutUtama is already set when the banner's load callback adds the
        // view.
        loadIklan();
    }

    private void loadIklan(){
        // load banner
        banner = new PublisherAdView(this);
        banner.setAdSizes(AdSize.SMART_BANNER);
        banner.setAdUnitId(getString(R.string.banner_ad_unit));
        request = new PublisherAdRequest.Builder().build();
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // onAdLoaded can fire again on later loads of the same view. Adding a view that
                // already has a parent throws, so the flag limits the add to the first successful
                // load.
                if (!iklanUdhDitambahkan){
                    layoutUtama.addView(banner);
                    iklanUdhDitambahkan = true;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        banner.loadAd(request);

        // load interstitial
        mInterstitialAd = new PublisherInterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
        // The same built request is reused for the interstitial. The interstitial is only loaded
        // here, and the copy action shows it when isLoaded reports true.
        mInterstitialAd.loadAd(request);
    }

    @Override
    protected void onDestroy() {
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }

    /**
     * Fills a new list with 23 tags in descending order of total, so a row's position is also its
     * rank for the Top buttons. Every item starts unselected from GridItem's default.
     */
    private void buildGridList(){
        listGridItem = new ArrayList<>();
        GridItem item;

        item = new GridItem();
        item.hastag = "#pink";
        item.total = 76.24f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#motivation";
        item.total = 75.94f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#webstagram";
        item.total = 75.4f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#blue";
        item.total = 74.98f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#followback";
        item.total = 74.79f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#instasize";
        item.total = 74.49f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#work";
        item.total = 73.9f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#twegram";
        item.total = 73.8f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#my";
        item.total = 73.4f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#instafollow";
        item.total = 72.01f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#instalove";
        item.total = 68.03f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#flowers";
        item.total = 67.74f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#blackandwhite";
        item.total = 67.72f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#wedding";
        item.total = 67.12f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#christmas";
        item.total = 65.91f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#sweet";
        item.total = 65.88f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#fit";
        item.total = 65.86f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#instafood";
        item.total = 65.46f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#red";
        item.total = 65.43f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#design";
        item.total = 65.41f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#birtday";
        item.total = 65.22f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#igdaily";
        item.total = 65.20f;
        listGridItem.add(item);

        item = new GridItem();
        item.hastag = "#workout";
        item.total = 63.67f;
        listGridItem.add(item);

    }

    @Override
    public void onGridItemClick(int position) {
        GridItem item = listGridItem.get(position);
        // The item is changed in place, so the set call stores the same object back.
        // notifyItemChanged then redraws only this row, with its new background.
        item.selected = !item.selected;
        listGridItem.set(position, item);
        adapter.notifyItemChanged(position);

        // Rebuilds the text from the whole list instead of appending, so tags appear in list order
        // rather than tap order, and a deselected tag drops out. Each tag is followed by a space:
        // selecting row 2 and then row 0 gives "#pink #webstagram ".
        String hastag = "";
        for (GridItem gi : listGridItem){
            if (gi.selected){
                hastag += (gi.hastag + " ");
            }
        }
        textViewSelectedHastag.setText(hastag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clears every flag, and notifyDataSetChanged redraws all rows. The text is also emptied,
        // so the copy action will refuse until something is selected.
        if (id == R.id.main_ButtonClear){
            for(int i = 0 ; i< listGridItem.size() ; i ++){
                GridItem item = listGridItem.get(i);
                item.selected = false;
                listGridItem.set(i, item);
            }
            adapter.notifyDataSetChanged();
            textViewSelectedHastag.setText("");
        }else if (id == R.id.main_ButtonTop10){
            String result = "";
            for (int i = 0 ; i < listGridItem.size() ; i++){
                GridItem item = listGridItem.get(i);
                // Selects rows 0 to 9 and unselects the rest, so earlier picks past the tenth row
                // are dropped. result gets the same ten tags in list order.
                item.selected = i < 10;
                if (i < 10) result += (item.hastag + " ");
                listGridItem.set(i, item);
            }
            // Any row may have changed, so the whole range is refreshed.
            adapter.notifyItemRangeChanged(0, listGridItem.size());
            textViewSelectedHastag.setText(result);

        }else if (id == R.id.main_ButtonTop20){
            String result = "";
            for (int i = 0 ; i < listGridItem.size() ; i++){
                GridItem item = listGridItem.get(i);
                // Works like Top 10 with a cutoff of 20. With 23 items, the last three end up
                // unselected.
                item.selected = i < 20;
                if (i < 20) result += (item.hastag + " ");
                listGridItem.set(i, item);
            }
            adapter.notifyItemRangeChanged(0, listGridItem.size());
            textViewSelectedHastag.setText(result);

        }else if (id == R.id.main_ButtonTop30){
            String result = "";
            for (int i = 0 ; i < listGridItem.size() ; i++){
                GridItem item = listGridItem.get(i);
                // The cutoff of 30 is above the 23 items, so every row is selected and every tag
                // goes into the text.
                item.selected = i < 30;
                if (i < 30) result += (item.hastag + " ");
                listGridItem.set(i, item);
            }
            adapter.notifyItemRangeChanged(0, listGridItem.size());
            textViewSelectedHastag.setText(result);
        }else if (id == R.id.main_ButtonCoppy){
            // Copies what the text view shows rather than scanning the list. Trimming drops the
            // trailing space the builders leave, and it makes text that is only spaces count as
            // empty.
            String hastag = textViewSelectedHastag.getText().toString().trim();
            if (hastag.isEmpty()){
                Toast.makeText(this, R.string.please_select_hastag_first, Toast.LENGTH_SHORT).show();
            }else{
                // The ad is shown only if it has finished loading, and the copy goes ahead either
                // way.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    interstitialSudahTampil = true;
                }
                // copy hastag
                try{
                    // Before API 11 only the older text-based clipboard exists. Later versions use
                    // ClipData with an empty label.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                        ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(hastag);
                    }
                    else{
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("", hastag);
                        clipboard.setPrimaryClip(clip);
                    }
                    // The launch intent checks that Instagram is installed. The dialog tells the
                    // user to go there, and OK opens it through that intent.
                    final Intent it = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (it != null && getPackageManager().queryIntentActivities(it, 0).size()>0){
                        new AlertDialog.Builder(this)
                                .setMessage(R.string.goto_ig)
                                .setTitle(R.string.hastag_cpyied)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(it);
                                    }
                                })
                                .show();
                    }else{
                        Toast.makeText(this, R.string.please_install_instagram_app, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(this, R.string.an_error_occurred, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
