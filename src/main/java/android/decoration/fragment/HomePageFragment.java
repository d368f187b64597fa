/*
 * Shows the home page. The screen starts in the loading state and polls once a second until a
 * token exists, then posts findHome and fills four shortcut tiles, a banner pager with its
 * indicator and a middle image from the parsed HomePageInfo. mHomePageInfo is shared state: each
 * response replaces it, and the four tile click handlers read it. Each handler opens login when no
 * member id is stored, and otherwise opens the detail screen with the whole solution list and the
 * tapped tile's work name. An errcode of 10002 triggers one token refresh and one repeat request.
 * onDestroyView disposes the poll.
 */
package android.decoration.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.appmointmentmodule.Activity.AppointmentDetailActivity;
import android.decoration.databinding.FragmentHomePageBinding;
import android.decoration.homemodule.Adapter.BoutiqueBannerAdapter;
import android.decoration.homemodule.mode.HomePageInfo;
import android.decoration.loginmodule.LoginActivity;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.Single;
import android.decoration.utils.fresco.FrescoUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class HomePageFragment extends Fragment {
    private FragmentHomePageBinding binding;
    /**
     * Created empty in init before any request and replaced by every parsed response; the tile
     * handlers read whatever value it holds at tap time.
     */
    HomePageInfo mHomePageInfo;
    /**
     * Rebuilt on each successful response that carries at least one banner.
     */
    private BoutiqueBannerAdapter mBoutiqueBannerAdapter;
    /**
     * Shared by the tile handlers for the detail screen; the login branches use a local Intent
     * instead.
     */
    private Intent intent;
    // The token poll, disposed with the view.
    private Disposable mDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the root; binding must be
        // set before init runs.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_page, container, false);
        init();
        return binding.getRoot();
    }

    //初始化
    private void init() {
        // Gives the tile handlers an object to read before the first response arrives.
        mHomePageInfo = new HomePageInfo();
        //加载状态
        binding.HomeFragmentMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry view belongs to the error state. Tapping it shows the loading state again and repeats the
        // request.
        binding.HomeFragmentMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false keeps the single token refresh available if this retry gets
                // errcode 10002.
                binding.HomeFragmentMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                //重新加载数据
                findHome(false);
            }
        });
        //轮询，直到拿到token
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())   // 子线程轮询
                .observeOn(AndroidSchedulers.mainThread())  // 主线程操作
                .takeUntil(new Predicate<Long>() {
                    // In takeUntil each tick reaches onNext before this test runs, and the stream
                    // completes after the first tick that sees a token. Example: if the token
                    // appears between the second and third second, the tick with value 2 calls
                    // findHome and the poll then ends.
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return !TextUtils.isEmpty(Single.newInstants().getToke());
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroyView can stop the poll; without it, ticks would
                        // keep arriving after the view and its binding are gone.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks that come before a token exists do nothing, so no request is sent
                        // without a token.
                        if (!TextUtils.isEmpty(Single.newInstants().getToke())) {
                            findHome(false);
                        }
                    }

                    // Errors end the poll silently, with no retry, so findHome is then never
                    // called from here.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        //vp缓存
        binding.HomePageVp.setOffscreenPageLimit(3);
        //点击
        binding.homeTextImageViewOne.setOnClickListener(new View.OnClickListener() {
            // Tile one needs at least one solution and uses index 0. Tiles two to four below need
            // more than 1, 2 and 3 entries and use index 1, 2 and 3. For example, with a list of
            // two entries, taps on tiles three and four do nothing.
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), AppointmentDetailActivity.class);
                    if (mHomePageInfo.getSolution() != null) {
                        if (mHomePageInfo.getSolution().size() > 0) {
                            // The whole list goes as one Serializable extra, and WorkName names
                            // the tapped entry; the cast requires the list's runtime class to be
                            // Serializable.
                            intent.putExtra("Solution", (Serializable) mHomePageInfo.getSolution());
                            intent.putExtra("WorkName", mHomePageInfo.getSolution().get(0).getWork_name());
                            startActivity(intent);
                        }
                    }
                }

            }
        });
        binding.homeTextImageViewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (mHomePageInfo.getSolution() != null) {
                    // Index 1 exists only when the size is greater than 1, so this check keeps
                    // get(1) in range.
                    if (mHomePageInfo.getSolution().size() > 1) {
                        intent = new Intent(getActivity(), AppointmentDetailActivity.class);

                        intent.putExtra("Solution", (Serializable) mHomePageInfo.getSolution());
                        intent.putExtra("WorkName", mHomePageInfo.getSolution().get(1).getWork_name());
                        startActivity(intent);
                    }
                }

            }
        });
        binding.homeTextImageViewThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (mHomePageInfo.getSolution() != null) {
                    // Index 2 exists only when the size is greater than 2.
                    if (mHomePageInfo.getSolution().size() > 2) {
                        intent = new Intent(getActivity(), AppointmentDetailActivity.class);

                        intent.putExtra("Solution", (Serializable) mHomePageInfo.getSolution());
                        intent.putExtra("WorkName", mHomePageInfo.getSolution().get(2).getWork_name());
                        startActivity(intent);
                    }

                }
            }
        });
        binding.homeTextImageViewFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (mHomePageInfo.getSolution() != null) {
                    // Index 3 exists only when the size is greater than 3.
                    if (mHomePageInfo.getSolution().size() > 3) {
                        intent = new Intent(getActivity(), AppointmentDetailActivity.class);

                        intent.putExtra("Solution", (Serializable) mHomePageInfo.getSolution());
                        intent.putExtra("WorkName", mHomePageInfo.getSolution().get(3).getWork_name());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //请求网络加载数据
    // tokenRenewed is true for the one repeat after a new token.
    private void findHome(final boolean tokenRenewed) {
        // The request carries no parameters of its own; the MultiStateView is handed to the
        // callback together with it.
        ZNetWorkApi.post(Port.findHome)
                .execute(new NewSimpleCallBack<String>(binding.HomeFragmentMsv) {
                    @Override
                    public void onSuccess(String s) {
                        // Overwrites the shared object with the result of parsing the body; a null
                        // result falls through to the error state below.
                        mHomePageInfo = GsonBinder.toObj(s, HomePageInfo.class);
                        if (mHomePageInfo != null) {
                            if (mHomePageInfo.getErrcode() == 0) {
                                // errcode 0 is success: the content state is shown first, and the
                                // sections below are filled only where their lists are non-null
                                // and non-empty.
                                binding.HomeFragmentMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                //设置
                                if (mHomePageInfo.getSolution() != null) {
                                    // All four tiles are filled only when there are at least four
                                    // entries. With three entries, the tiles keep their layout
                                    // defaults, although taps on tiles one to three still open the
                                    // detail screen.
                                    if (mHomePageInfo.getSolution().size() >= 4) {
                                        binding.homeTextImageViewOne.setText(mHomePageInfo.getSolution().get(0).getWork_name());
                                        binding.homeTextImageViewTwo.setText(mHomePageInfo.getSolution().get(1).getWork_name());
                                        binding.homeTextImageViewThree.setText(mHomePageInfo.getSolution().get(2).getWork_name());
                                        binding.homeTextImageViewFour.setText(mHomePageInfo.getSolution().get(3).getWork_name());
                                        binding.homeTextImageViewOne.setImg(mHomePageInfo.getSolution().get(0).getAd_img());
                                        binding.homeTextImageViewTwo.setImg(mHomePageInfo.getSolution().get(1).getAd_img());
                                        binding.homeTextImageViewThree.setImg(mHomePageInfo.getSolution().get(2).getAd_img());
                                        binding.homeTextImageViewFour.setImg(mHomePageInfo.getSolution().get(3).getAd_img());
                                    }
                                }
                                //轮播图
                                if (mHomePageInfo.getBanner() != null) {
                                    if (mHomePageInfo.getBanner().size() > 0) {
                                        // A new adapter replaces any earlier one, and the
                                        // indicator is then rebound to the pager that now has this
                                        // adapter.
                                        mBoutiqueBannerAdapter = new BoutiqueBannerAdapter(mHomePageInfo.getBanner());
                                        binding.HomePageVp.setAdapter(mBoutiqueBannerAdapter);
                                        binding.HomePageIndicator.setViewPager(binding.HomePageVp);
                                    }
                                }
                                //设置图片
                                if (mHomePageInfo.getCenter() != null) {
                                    if (mHomePageInfo.getCenter().size() > 0) {
                                        // Only the first center entry is shown; any further
                                        // entries are ignored.
                                        FrescoUtils.getInstance().DisPlaySizeImage(binding.HomePageMiddleImg, mHomePageInfo.getCenter().get(0).getAd_img());
                                    }
                                }
                            } else {
                                // 10002 asks for a new token, and the success callback repeats
                                // findHome once; a 10002 on that repeat is shown like any other
                                // error.
                                if (mHomePageInfo.getErrcode() == 10002 && !tokenRenewed) {
                                    // The empty state stays up while the new token is fetched.
                                    binding.HomeFragmentMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    //自动获取token
                                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                        @Override
                                        public void TokenSucess(String access_token) {
                                            // Passing true makes a second 10002 show its message
                                            // instead of asking for another token, so refreshes
                                            // cannot loop.
                                            findHome(true);
                                        }
                                    });
                                    GetTokenUtils.getInstance().GetNewtoken();
                                } else {
                                    binding.HomeFragmentMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    //未知错误不弹Toast
                                    if (!TextUtils.equals(mHomePageInfo.getErrmsg(), "未知错误")) {
                                        AppUtils.showToast(mHomePageInfo.getErrmsg());
                                    }
                                }
                            }

                        } else {
                            // A body that does not parse shows the error state, which holds the retry
                            // button.
                            binding.HomeFragmentMsv.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    // Passing true means a 10002 answer on this repeat shows its message instead
                    // of starting another refresh.
                    @Override
                    public void TokenTimeOut() {
                        // On token timeout the request is repeated with the new token.
                        findHome(true);
                    }
                });
    }


    //传递值给activity
    public interface onSendGongJiangHeam {
        void data(String data);
    }

    //接口的引用
    onSendGongJiangHeam monSendGongJiangHeam;

    //给接口引用对象初始化
    @Override
    public void onAttach(Context context) {
        try {
            // The cast succeeds only when the host implements onSendGongJiangHeam. Otherwise the
            // exception is swallowed and the field keeps its previous value, which is null on the
            // first attach.
            monSendGongJiangHeam = (onSendGongJiangHeam) context;
        } catch (ClassCastException e) {

        }
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the poll if it is still ticking. Because a recreated view runs init
        // again and stores a new subscription here, each view's poll is ended in its own
        // onDestroyView.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


}
