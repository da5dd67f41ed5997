/*
 * Shows the signed-in user's coin transaction history in a vertical list. The dark-theme flag
 * travels in the arguments bundle from newInstance to onCreate. onViewCreated sets up the list,
 * and each onStart requests the user's coin data. On success the shared coin count is updated and
 * the list gets a new adapter with the returned history; failures show an error message.
 */
package com.melnevex.tunwalai.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.TransactionHistoryModel;
import com.melnevex.shared.models.UserCoinModel;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.adapter.MyCoinAdapter;
import com.melnevex.tunwalai.android.api.UserAPI;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;
import com.melnevex.tunwalai.android.utils.AppConfig;
import com.melnevex.tunwalai.android.utils.KeyUIUpdater;
import com.melnevex.tunwalai.android.utils.Util;

import java.util.List;

public class HistoryTransactionFragment extends BaseFragment {

    /**
     * Argument key for the dark-theme flag; onCreate reads it back and defaults to false when
     * arguments are absent.
     */
    private static final String ARG_USE_DARK_THEME = "arg_use_dark_theme";

    private View mRootView;
    private boolean useDarkTheme;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    public static HistoryTransactionFragment newInstance(boolean useDarkTheme) {
        Bundle arg = new Bundle();
        arg.putBoolean(HistoryTransactionFragment.ARG_USE_DARK_THEME, useDarkTheme);
        HistoryTransactionFragment historyTransactionFragment = new HistoryTransactionFragment();
        historyTransactionFragment.setArguments(arg);
        return historyTransactionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            useDarkTheme = getArguments().getBoolean(HistoryTransactionFragment.ARG_USE_DARK_THEME, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_history_buy_coin, container, false);
        return mRootView;
    }

    private void initView() {
        // Runs from onViewCreated, after onCreateView has set mRootView, so the lookup has a view
        // to search.
        mRecyclerView = mRootView.findViewById(R.id.rvHistoryBuy);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void setMyListHistoryCoin(List<TransactionHistoryModel> userCoinModels) {
        // A new adapter is built for each response and replaces the previous one, so the list
        // shows only the latest history.
        MyCoinAdapter mAdapter = new MyCoinAdapter(getContext(), userCoinModels);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    @Override
    public void onStart() {
        super.onStart();
       // Requesting on every start refreshes balance and history whenever the fragment becomes
       // visible again.
       reuqestBalance();
    }


    private void reuqestBalance() {
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        // Without a signed-in user or authorization data no request is made and the list keeps its
        // current contents.
        if (userInfoModel == null || userInfoModel.getAuthorizeModel() == null) {
            return;
        }

        // The subscription goes into the inherited compositeDisposable when it subscribes; the
        // call runs on the IO scheduler and results arrive on the main scheduler so views can be
        // updated.
        UserAPI.INSTANCE.getApiService()
                .inquiryUserCoin(userInfoModel.getAuthorizeModel().getMelnevexNumericId())
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<UserCoinModel>>(null) {
                    @Override
                    public void onComplete(@NonNull ApiResult<UserCoinModel> result) {
                        // Any exception here, such as a null data payload, is swallowed, so the
                        // screen keeps whatever it showed before the failing step.
                        try {
                            String coinFormat = Util.getCommarFormat(result.getData().getCurrentBalance());
                            String balance = getString(R.string.text_my_coin_amount);
                            balance = String.format(balance, coinFormat);
                            // The balance is cast to int before it is stored in the shared
                            // KeyUIUpdater coin value.
                            KeyUIUpdater.getINSTANCE().setMyCoin((int) result.getData().getCurrentBalance());

                            setMyListHistoryCoin(result.getData().getTransactionHistory());
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(@NonNull ErrorInfo errorInfo) {
                        // Server or network errors go to the shared error display; the list is
                        // left unchanged.
                        Util.showErrorMessage(errorInfo);
                    }
                });
    }
}
