/*
 * Invite screen's view contract: the base view bound to InvitePresenter, with nothing added.
 */
package com.zaldara.ui.fragment;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.InvitePresenter;

public interface InviteView extends BaseView<InvitePresenter> {
}
