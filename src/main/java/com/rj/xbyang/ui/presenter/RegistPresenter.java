/*
 * Binds the registration screen's Display view to RegistContract.Presenter through BasePresenter,
 * which supplies mView.
 */
package com.rj.xbyang.ui.presenter;

import com.rj.xbyang.ui.contract.RegistContract;
import com.softgarden.baselibrary.base.BasePresenter;

public class RegistPresenter extends BasePresenter<RegistContract.Display>implements RegistContract.Presenter{
    @Override
    public void regist() {
    }


}
