package com.ia.share.module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ia.share.module.databinding.ContactInfoCellBindingImpl;
import com.ia.share.module.databinding.ViewFaqCellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the share module's data-binding layouts, and the root tags their views carry, to the binding
 * classes that wrap those views. The app's mapper names this one in collectDependencies, so
 * DataBindingUtil reaches these layouts through the merged mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, because 0 is the "not found" value of the lookup below.
   */
  private static final int LAYOUT_CONTACTINFOCELL = 1;

  private static final int LAYOUT_VIEWFAQCELL = 2;

  /**
   * Translates R.layout ids into the small internal ids above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.share.module.R.layout.contact_info_cell, LAYOUT_CONTACTINFOCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.share.module.R.layout.view_faq_cell, LAYOUT_VIEWFAQCELL);
  }

  /**
   * Returns the binding for a single root view of one of this module's layouts, or null when
   * layoutId is not one of them. A view without a tag throws RuntimeException, and a tag that does
   * not match the layout throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTACTINFOCELL: {
          if ("layout/contact_info_cell_0".equals(tag)) {
            return new ContactInfoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_info_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFAQCELL: {
          if ("layout/view_faq_cell_0".equals(tag)) {
            return new ViewFaqCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_faq_cell is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root form. Neither layout has more than one root, so every path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Resolves a root tag such as "layout/view_faq_cell_0" back to its R.layout id; a null or
   * unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one relies on, a fresh list on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The two layouts declare no variables, so only id 0, "_all", is named.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/contact_info_cell_0", com.ia.share.module.R.layout.contact_info_cell);
      sKeys.put("layout/view_faq_cell_0", com.ia.share.module.R.layout.view_faq_cell);
    }
  }
}
