/*
 * Robolectric tests that launch MainActivity from the package's launcher intent and check the
 * hashtag grid, the selection text under it, the Clear, Top and Copy buttons, and the ad banner.
 * Before each test, launch builds a fresh activity and caches the grid and the text view. The
 * helpers read cells through shown, which scrolls first so the grid has bound the cell, and then
 * idles the main looper. Expected strings are built with tags from the cells themselves, so the
 * tests do not depend on the tag list's contents beyond the first and twenty-second cells.
 */
package free.io.likeviews;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView grid;
    private TextView text;

    @Before
    public void launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent, rather than naming the class, also checks that the
        // manifest makes MainActivity the app's entry point.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs whatever the activity posted while starting, such as the banner's load callback, so
        // every test sees the settled screen.
        shadowOf(getMainLooper()).idle();
        grid = activity.findViewById(R.id.maini_GridRecyclerView);
        text = activity.findViewById(R.id.main_TextView);
    }

    /** The cell at position as the grid shows it now. */
    private GridItemViewHolder shown(int position) {
        // RecyclerView binds holders only for positions near the screen, so a position further
        // down would otherwise return a null holder.
        grid.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return (GridItemViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    private boolean selected(int position) {
        // Selection is read from the drawable the cell's background was inflated from. The
        // assertion rejects any third background, so an unexpected state fails instead of reading
        // as unselected.
        int bg = shadowOf(shown(position).bgPink.getBackground()).getCreatedFromResId();
        assertTrue(bg == R.drawable.bg_color_primary || bg == R.drawable.bg_baby_pink);
        return bg == R.drawable.bg_color_primary;
    }

    /** The tags of positions from to to - 1, each followed by a space. */
    private String tags(int from, int to) {
        String result = "";
        for (int i = from; i < to; i++) {
            result += shown(i).textHastag.getText() + " ";
        }
        return result;
    }

    private float total(int position) {
        String shown = shown(position).textTotal.getText().toString();
        // Drops the trailing unit letter, for example "76.24M" becomes 76.24.
        return Float.parseFloat(shown.substring(0, shown.length() - 1));
    }

    private void tap(int position) {
        shown(position).v.performClick();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void startShowsTheGridUnselected() {
        assertEquals("Hashtags", activity.getSupportActionBar().getTitle());
        assertEquals(23, grid.getAdapter().getItemCount());
        assertEquals("#pink", shown(0).textHastag.getText().toString());
        assertEquals("76.24M", shown(0).textTotal.getText().toString());
        assertEquals("#igdaily", shown(21).textHastag.getText().toString());
        assertEquals("65.2M", shown(21).textTotal.getText().toString());
        for (int i = 0; i < 23; i++) {
            assertFalse(selected(i));
        }
        assertEquals("", text.getText().toString());
        for (int id : new int[]{R.id.main_ButtonClear, R.id.main_ButtonTop10, R.id.main_ButtonTop20,
                R.id.main_ButtonTop30, R.id.main_ButtonCoppy}) {
            assertFalse(((Button) activity.findViewById(id)).getText().toString().trim().isEmpty());
        }
    }

    @Test
    public void totalIsCutToTwoDecimalsWithoutRounding() {
        // The adapter is built on its own with a one-item list: a total of 1.23999 must show as
        // 1.23M, whereas rounding would give 1.24M.
        GridItem item = new GridItem();
        item.total = 1.23999f;
        List<GridItem> list = new ArrayList<>();
        list.add(item);
        GridAdapter adapter = new GridAdapter(null, list);
        GridItemViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("1.23M", holder.textTotal.getText().toString());
    }

    @Test
    public void tapTogglesATagAndListsTheSelectedInListOrder() {
        // Tapping 2 before 0 while expecting 0 first shows that the text follows list order, not
        // tap order.
        tap(2);
        tap(0);
        assertEquals(tags(0, 1) + tags(2, 3), text.getText().toString());
        assertTrue(selected(0));
        assertFalse(selected(1));
        assertTrue(selected(2));

        tap(0);
        assertEquals(tags(2, 3), text.getText().toString());
        assertFalse(selected(0));
    }

    @Test
    public void clearDeselectsEveryTag() {
        tap(0);
        click(R.id.main_ButtonTop20);
        click(R.id.main_ButtonClear);
        assertEquals("", text.getText().toString());
        for (int i = 0; i < 23; i++) {
            assertFalse(selected(i));
        }
    }

    @Test
    public void topButtonsSelectTheFirstTagsOnly() {
        // Totals never rise down the list, so the first N cells are the N largest, which is what
        // the Top buttons pick.
        for (int i = 1; i < 23; i++) {
            assertTrue(total(i) <= total(i - 1));
        }
        // Cell 15 is selected first so the test can show that Top 10 replaces the selection
        // instead of adding to it.
        tap(15);
        click(R.id.main_ButtonTop10);
        assertEquals(tags(0, 10), text.getText().toString());
        assertTrue(selected(9));
        assertFalse(selected(10));
        assertFalse(selected(15));

        click(R.id.main_ButtonTop20);
        assertEquals(tags(0, 20), text.getText().toString());
        assertTrue(selected(19));
        assertFalse(selected(20));

        // Only 23 tags exist, so Top 30 selects all of them.
        click(R.id.main_ButtonTop30);
        assertEquals(tags(0, 23), text.getText().toString());
        assertTrue(selected(22));
    }

    @Test
    public void copyWithNothingSelectedCopiesNothing() {
        // Text of only spaces counts as nothing selected.
        text.setText("  ");
        click(R.id.main_ButtonCoppy);
        assertEquals(activity.getString(R.string.please_select_hastag_first), ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard().hasPrimaryClip());
    }

    @Test
    public void copyWithoutInstagramCopiesTheTrimmedTags() {
        click(R.id.main_ButtonTop10);
        click(R.id.main_ButtonCoppy);
        // The clipboard gets the selection without its trailing space.
        assertEquals(tags(0, 10).trim(), clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.please_install_instagram_app), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void copyWithInstagramSendsTheUserThereOnOk() throws Exception {
        // Registering a launcher activity under the Instagram package in the shadow package
        // manager makes the app find Instagram installed.
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, filter);

        click(R.id.main_ButtonTop10);
        click(R.id.main_ButtonCoppy);
        assertEquals(tags(0, 10).trim(), clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hastag_cpyied),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.goto_ig),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The positive button must start the registered Instagram component.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(instagram, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void bannerJoinsTheLayoutOnce() {
        ViewGroup layout = activity.findViewById(R.id.mainLinearLayout);
        // The banner is taken to be the layout's last child. Its load posts onAdLoaded to the main
        // looper, and idling runs that callback, which must leave the child count unchanged.
        PublisherAdView banner = (PublisherAdView) layout.getChildAt(layout.getChildCount() - 1);
        int children = layout.getChildCount();

        banner.loadAd(new PublisherAdRequest.Builder().build());
        shadowOf(getMainLooper()).idle();
        assertEquals(children, layout.getChildCount());
    }
}
