/*
 * Keeps the root and six child views of a forecast section, all stored as Object, with viewType
 * choosing how getRoot and getConstraintRoot cast the root. Three constructors differ only in
 * parameter types and order, and each copies its arguments into the same fields. Callers pass
 * views they have already found straight to a constructor.
 */
package ui.forecast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

public final class ForecastLayoutBinding implements ViewBinding {
  /**
   * Untyped so one class can hold roots of different layout types; the casts in the accessors
   * decide whether a given root is valid.
   */
  public final Object rootViewInternal;
  public final Object leftViewInternal;
  public final Object innerViewInternal;
  public final Object rightViewInternal;
  public final Object recyclerViewInternal;
  public final Object titleViewInternal;
  public final Object footerViewInternal;
  // Selects which layout this binding holds and how its root is typed
  public final int viewType;

  /**
   * In this form footerView comes before recyclerView, yet each is still stored in the field of
   * its own name.
   */
  public ForecastLayoutBinding(ViewGroup rootView, View leftView, LinearLayout innerView, ViewGroup rightView,
      TextView footerView, TextView recyclerView, View titleView, int viewType) {
    this.viewType = viewType;
    this.rootViewInternal = rootView;
    this.leftViewInternal = leftView;
    this.innerViewInternal = innerView;
    this.rightViewInternal = rightView;
    this.footerViewInternal = footerView;
    this.recyclerViewInternal = recyclerView;
    this.titleViewInternal = titleView;
  }

  /**
   * Every branch makes the same cast, so the result does not depend on viewType; a root that is
   * not a ConstraintLayout throws ClassCastException.
   */
  public ConstraintLayout getConstraintRoot() {
    switch (viewType) {
      case 0:
        return (ConstraintLayout) rootViewInternal;
      case 2:
        return (ConstraintLayout) rootViewInternal;
      case 3:
        return (ConstraintLayout) rootViewInternal;
      case 4:
        return (ConstraintLayout) rootViewInternal;
      default:
        return (ConstraintLayout) rootViewInternal;
    }
  }

  @Override
  public View getRoot() {
    // viewType 1 returns the root cast to LinearLayout, while 0 and 2 through 5 go through
    // getConstraintRoot.
    switch (viewType) {
      case 0:
        return getConstraintRoot();
      case 1:
        return (LinearLayout) rootViewInternal;
      case 2:
        return getConstraintRoot();
      case 3:
        return getConstraintRoot();
      case 4:
        return getConstraintRoot();
      case 5:
        return getConstraintRoot();
      default:
        return (_HelperRootView) leftViewInternal;
    }
  }

  /**
   * With a RecyclerView and an AppCompatTextView as the fifth and sixth arguments, Java's overload
   * resolution selects this form rather than the one below.
   */
  public ForecastLayoutBinding(ConstraintLayout rootView, View leftView, View innerView, View rightView,
      RecyclerView recyclerView, AppCompatTextView titleView, View footerView, int viewType) {
    this.viewType = viewType;
    this.rootViewInternal = rootView;
    this.leftViewInternal = leftView;
    this.innerViewInternal = innerView;
    this.rightViewInternal = rightView;
    this.recyclerViewInternal = recyclerView;
    this.titleViewInternal = titleView;
    this.footerViewInternal = footerView;
  }

  /**
   * Here innerView is the second parameter and leftView, a ConstraintLayout, is the third;
   * arguments given in the other constructors' order would land in the wrong fields.
   */
  public ForecastLayoutBinding(ConstraintLayout rootView, View innerView, ConstraintLayout leftView, View rightView,
      View recyclerView, View titleView, TextView footerView, int viewType) {
    this.viewType = viewType;
    this.rootViewInternal = rootView;
    this.innerViewInternal = innerView;
    this.leftViewInternal = leftView;
    this.rightViewInternal = rightView;
    this.recyclerViewInternal = recyclerView;
    this.titleViewInternal = titleView;
    this.footerViewInternal = footerView;
  }
}
