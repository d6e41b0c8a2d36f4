/*
 * Checks that DataBindingUtil turns layouts from the app and from the share module into their
 * generated binding classes, with every asserted field pointing at a real view. Each test inflates
 * a layout with no parent and reads the binding's fields, so the only shared state is the
 * activity-backed inflater.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ia.general.databinding.MServicesDetailFragmentBinding;
import com.ia.general.databinding.NewsDetailFragmentBinding;
import com.ia.share.module.databinding.ContactInfoCellBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * DataBindingUtil through androidx.databinding.DataBinderMapperImpl, the app's mapper and the share
 * module's mapper it depends on. No binding class's executeBindings writes a variable into a view
 * (none of the mapped layouts has a binding expression), so there is no variable-to-view case.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * The activity is built and taken through setup by Robolectric, so the inflater below works
     * with a started activity's context and theme.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);

    @Test
    public void appLayoutsInflateToTheirBindingsWithViews() {
        // A null parent with attachToRoot false returns the layout's own root view, unattached,
        // and the binding wraps it.
        NewsDetailFragmentBinding news = DataBindingUtil.inflate(inflater, R.layout.news_detail_fragment, null, false);
        // assertSame holds only if the layout's outermost view carries the homeRL id, so the
        // binding field and getRoot are one object.
        assertSame(news.homeRL, news.getRoot());
        assertNotNull(news.labelNewsHeadingTV);
        assertNotNull(news.webView);
        assertEquals(R.id.shareNewsBtn, news.shareNewsBtn.getId());

        MServicesDetailFragmentBinding service = DataBindingUtil.inflate(inflater, R.layout.m_services_detail_fragment, null, false);
        assertNotNull(service.ratingBar);
        assertNotNull(service.recyclerView);
        // Looking the button up in the inflated tree and comparing by identity shows that the
        // binding field holds that same view object.
        assertTrue(service.getRoot().findViewById(R.id.applyFilterBtn) == service.applyFilterBtn);
    }

    @Test
    public void shareModuleLayoutInflatesThroughTheDependencyMapper() {
        // The layout id comes from the share module's R class, so this inflation succeeds only
        // when the share module's mapper is reachable from the app's mapper.
        ContactInfoCellBinding cell = DataBindingUtil.inflate(inflater,
                com.ia.share.module.R.layout.contact_info_cell, null, false);
        assertNotNull(cell.branchNameTV);
        assertNotNull(cell.mapViewImg);
        // getBinding on the root must return the very binding that the inflation produced, which
        // ties the root view back to its binding.
        assertSame(cell, DataBindingUtil.getBinding(cell.getRoot()));
    }
}
