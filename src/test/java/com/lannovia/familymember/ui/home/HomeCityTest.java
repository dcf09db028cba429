/*
 * Tests how the home screen gets its current city. It grants coarse-location permission and sets a
 * location, then expects the city name without its 市 suffix and the province stored in Constant. A
 * manual pick then runs the ProvinceActivity → CityActivity chain, building each screen from the
 * queued intent and passing each result back by hand. Two further tests cover a missing location
 * fix, which brings a toast and a settings dialog, and a save in CityActivity with no city chosen.
 */
package com.lannovia.familymember.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.ui.area.CityActivity;
import com.lannovia.familymember.ui.area.ProvinceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The current city, located and picked by hand. */
public class HomeCityTest extends HomeTestBase {

    private TextView address() {
        return main.findViewById(R.id.tv_address);
    }

    @Test
    public void cityFromLocationThenByHand() throws Exception {
        // Granting the permission lets the screen request a location fix, and setLocation provides
        // its province and city names.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        setLocation("浙江省", "杭州市");
        openHome();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return address().getText().toString().equals("杭州");
            }
        });
        // The province is stored with its 省 suffix removed.
        assertEquals("浙江", Constant.ADDRESS_PROVINCE);

        tap(address());
        ShadowActivity.IntentForResult toProvince = shadowOf(main).getNextStartedActivityForResult();
        // The province currently in use is passed to the province picker.
        assertEquals("浙江", toProvince.intent.getStringExtra("province"));
        final ProvinceActivity provinces = Robolectric.buildActivity(ProvinceActivity.class, toProvince.intent).setup().get();
        final RecyclerView provinceList = provinces.findViewById(R.id.recycler_area);
        waitRows(provinceList, 4);
        // Row 3 of the province list is 广东, as the next intent's extra shows.
        item(provinceList, 3).performClick();
        ShadowActivity.IntentForResult toCity = shadowOf(provinces).getNextStartedActivityForResult();
        assertEquals("广东", toCity.intent.getStringExtra("province"));
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, toCity.intent).setup().get();
        final RecyclerView cityList = cities.findViewById(R.id.recycler_area);
        waitRows(cityList, 2);
        item(cityList, 1).performClick();
        // Tapping a city shows it in tv_location before saving.
        assertEquals("深圳", ((TextView) cities.findViewById(R.id.tv_location)).getText().toString());
        tap(cities.findViewById(R.id.title_right_text));
        assertTrue(cities.isFinishing());
        // The saved city's id comes back in the result intent.
        assertEquals(192, shadowOf(cities).getResultIntent().getIntExtra("city_id", 0));

        // Results are passed back one screen at a time: the city result makes the province screen
        // finish, and its own result then reaches main.
        shadowOf(provinces).receiveResult(toCity.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        shadowOf(main).receiveResult(toProvince.intent, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        assertEquals("深圳", address().getText().toString());
        // The picked province and city are also written to Constant's static fields.
        assertEquals("广东", Constant.ADDRESS_PROVINCE);
        assertEquals("深圳", Constant.ADDRESS_CITY);
    }

    @Test
    public void noFixOffersTheManualPick() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        openHome();
        // With no location set, the failure toast appears, a 去设置 dialog offers the settings, and
        // the address stays empty.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialogWith("去设置"));
        assertEquals("", address().getText().toString());
    }

    @Test
    public void citySaveNeedsACity() throws Exception {
        // CityActivity is built directly with a province_id and province extra, skipping the
        // province screen.
        Intent in = new Intent().putExtra("province_id", 11).putExtra("province", "浙江");
        final CityActivity cities = Robolectric.buildActivity(CityActivity.class, in).setup().get();
        waitRows(cities.findViewById(R.id.recycler_area), 3);
        tap(cities.findViewById(R.id.title_right_text));
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        // A save with no city chosen shows a toast and sets no result.
        assertNull(shadowOf(cities).getResultIntent());
    }
}
