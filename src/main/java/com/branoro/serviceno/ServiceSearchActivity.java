/*
 * Screen that searches services by name as the user types. Every text change runs search, which
 * clears the list when the box is empty; otherwise it asks ServiceBean for matching services on an
 * io thread and takes the reply back on the main thread. refreshView then loads the adapter and
 * shows or hides the empty placeholder. Tapping a row opens ServiceDetailActivity with the chosen
 * service. onCreate binds the views and runs init before afterViews, because afterViews uses both
 * the adapter and the search box.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.ToastUtils;
import com.branoro.serviceno.adapter.ServiceSearchAdapter;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.rest.ServiceSearchResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

public class ServiceSearchActivity extends BaseActivity {
  ListView listView;
  View empty_layout;
  EditText search;

  ServiceSearchAdapter adapter;
  ServiceBean serviceBean;
  /**
   * Nothing in this class changes pageNo, so every search asks for page 1, capped at pageSize,
   * which is 100 results.
   */
  private int pageNo = 1;
  private int pageSize = 100;

  private void afterViews() {
    search.setHint(R.string.search_service_no_hint);
    listView.setAdapter(adapter);
    search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Runs after every edit, so each keystroke issues its own search request.
        search();
      }
    });
  }

  private void handleData(int pageNo) {
    String name = search.getText().toString();
    // The request runs on the io scheduler and its reply is observed on the main thread, because
    // the handlers touch views; errors are only logged through MLog.
    serviceBean.getServiceForName(name, pageNo, pageSize).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            result -> {
              // A failed result shows its message as a toast and leaves the current list as it is.
              if (result.isSuccess()) {
                onServiceSearchResult(result.getData());
              } else {
                ToastUtils.showShort(this, result.getMsg());
              }
            }, MLog::e);
  }

  private void init() {
    adapter = new ServiceSearchAdapter();
    serviceBean = ServiceBean.getInstance();
  }

  private void refreshView(final Collection<ServiceInfo> lists) {
    // Observable.empty completes at once, so doOnTerminate runs right after subscribe on the main
    // thread; bindToLifecycle ties this to the activity's lifecycle.
    Observable.empty()
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(this.bindToLifecycle())
        .doOnTerminate(new Action() {
          @Override
          public void run() throws Exception {
            // A null collection (the box was cleared) empties the list too; empty_layout shows
            // only while a search has found nothing.
            adapter.setData(lists);
            adapter.notifyDataSetChanged();
            if (adapter.getCount() <= 0 && search.length() > 0) {
              empty_layout.setVisibility(View.VISIBLE);
            } else {
              empty_layout.setVisibility(View.GONE);
            }
          }
        }).subscribe();
  }

  private void search() {
    if (TextUtils.isEmpty(search.getText().toString())) {
      refreshView(null);
    } else {
      handleData(pageNo);
    }
  }

  @Override
  protected void afterCreateView(@Nullable View rootView) {
    Emojix.wrapView(rootView);
  }

  void cancel(View view) {
    // Only the cancel button sets RESULT_OK before closing; any other view just goes back.
    if (view.getId() == R.id.btn_cancel) {
      setResult(RESULT_OK);
    }
    onBackPressed();
  }

  void goBack(View v) {
    onBackPressed();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_service_search);
    listView = findViewById(R.id.listView);
    empty_layout = findViewById(R.id.empty_layout);
    search = findViewById(R.id.search);
    init();
    afterViews();
    listView.setOnItemClickListener(this::onItemClick);
    findViewById(R.id.actionbar_back_iv).setOnClickListener(this::goBack);
    findViewById(R.id.btn_cancel).setOnClickListener(this::cancel);
  }

  void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ServiceInfo serviceInfo = (ServiceInfo) parent.getAdapter().getItem(position);
    // When getItem gives null, the tap does nothing.
    if (serviceInfo != null) {
      Intent intent = new Intent(ServiceSearchActivity.this, ServiceDetailActivity.class);
      // The detail screen gets both the sid and the whole ServiceInfo.
      intent.putExtra("sid", serviceInfo.getSid());
      intent.putExtra("serviceNo", serviceInfo);
      startActivity(intent);
    }
  }

  public void onServiceSearchResult(ServiceSearchResult result) {
    // An exception from getList or refreshView is printed and swallowed, and hideTipsDialog is
    // then skipped.
    try {
      refreshView(result.getList());
      hideTipsDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }
}
