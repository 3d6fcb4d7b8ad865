/*
 * Marker interface with no members; it bounds the presenter type in BaseView.
 */
package com.zaldara.base;

public interface BasePresenter {

}
