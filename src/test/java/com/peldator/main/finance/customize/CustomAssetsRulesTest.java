/*
 * Builds the two custom-asset editors on a bare activity and calls buildRecord. A missing field
 * makes it return null and show a toast naming that field. A full interest form gives a type 1
 * record and a plain asset gives a type 0 record, both carrying the book uuid passed in.
 */
package com.peldator.main.finance.customize;

import android.app.Activity;

import com.peldator.database.entity.CustomAssetsRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The forms' checks that custom assets rest on: an interest asset needs a yield and a cycle, and its
 * day options and repayment way go into the record; an asset without interest needs a positive
 * principal.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAssetsRulesTest {

    @Test
    public void interestAssetNeedsYieldAndCycleAndKeepsDayOptions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument is the book uuid, which is copied into the built record.
        CustomAssetEditor form = new CustomAssetEditor(activity, "book");
        form.setRecordName("借给朋友");
        // The grouping comma is accepted, so the principal parses as 12000.
        form.setPrincipal("12,000");
        // The yield is checked before the cycle, so the yield toast comes first even though both
        // are missing.
        assertNull(form.buildRecord());
        assertEquals("请输入年化利率", ShadowToast.getTextOfLatestToast());

        form.setYield("0.02");
        assertNull(form.buildRecord());
        assertEquals("请输入投资期限", ShadowToast.getTextOfLatestToast());

        form.setCycle("90");
        form.setCycleMonth(false);
        // Switching the cycle and the yield off months and years stores both as d.
        form.setYieldYear(false);
        CustomAssetsRecord record = form.buildRecord();
        assertEquals(12000, record.getPrincipal(), 0.001);
        // The yield is typed as a percent: 0.02 / 100 = 0.0002, with no further conversion for the
        // daily basis.
        assertEquals(0.0002, record.getYield(), 1e-12);
        assertEquals("d", record.getCycleType());
        assertEquals("d", record.getYieldType());
        // An interest asset is type 1, and the asset without interest below is type 0.
        assertEquals(1, record.getType());
        assertEquals("book", record.getBookUuid());
    }

    @Test
    public void assetWithoutInterestNeedsAPositivePrincipal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasicAssetEditor form = new BasicAssetEditor(activity, "book");
        form.setRecordName("房产");
        form.setPrincipal("0");
        // A principal of 0 counts as missing and shows the amount toast.
        assertNull(form.buildRecord());
        assertEquals("请输入投资金额", ShadowToast.getTextOfLatestToast());

        form.setPrincipal("500000");
        assertEquals(0, form.buildRecord().getType());
    }
}
