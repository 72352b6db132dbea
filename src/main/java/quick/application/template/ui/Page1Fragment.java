/*
 * Shows a feed ad, a search box and a vertical list of games. The list is filled once from
 * GameDataProvider into dataList and the adapter, and tapping a row opens GameInfoActivity with
 * that game's id. The keyboard's search action opens GameSearchInfoActivity with the typed text,
 * then clears the box and hides the keyboard.
 */
package quick.application.template.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ofjzwg.pruzqv.bayvht.R;

import java.util.ArrayList;
import java.util.List;

import quick.application.template.data.GameDataProvider;
import quick.application.template.ad.AdFragment;
import quick.application.template.adapter.GameSearchAdapter;
import quick.application.template.model.DataModel;
import quick.application.template.ui.activity.movieinfo.GameInfoActivity;
import quick.application.template.ui.activity.movieinfo.GameSearchInfoActivity;

public class Page1Fragment extends AdFragment implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Fetched on first use by hideKeyboard and, being static, shared by every instance of this
     * fragment class.
     */
    protected static InputMethodManager inputMethodManager;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @BindView(R.id.iv_search_txt)
    EditText editText;

    private GameSearchAdapter searchAdapter;

    /**
     * Holds games in the same order as the adapter's data, which the click handler relies on to
     * map a row index back to a game.
     */
    private List<DataModel> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1;
    }


    @Override
    protected void initView() {
        loadFeedAd(flFeed);

        // The watcher callbacks below are all empty, so typing alone starts nothing; only the
        // editor action searches.
        editText.addTextChangedListener(this);
        editText.setOnEditorActionListener((v, actionId, event) -> handleSearchAction(v, actionId, event));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        dataList.addAll(GameDataProvider.getGames());
        searchAdapter = new GameSearchAdapter();
        searchAdapter.addData(dataList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Intent intent = new Intent(getContext(), GameInfoActivity.class);
                Bundle bundle = new Bundle();
                // The id travels as a long under "id" inside a bundle stored as the "GameInfo"
                // extra, not as a top-level extra.
                bundle.putLong("id", dataList.get(i).getId() );
                intent.putExtra("GameInfo", bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(searchAdapter);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns true only for the search action, consuming it; other actions return false so default
     * handling proceeds. The text is copied into the bundle before the field is cleared.
     */
    private boolean handleSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Bundle bundle = new Bundle();
            bundle.putString("name", editText.getText().toString());
            openActivity ( GameSearchInfoActivity.class, bundle);
            editText.setText("");
            hideKeyboard(editText);
            return true;
        }
        return false;
    }

    /**
     * The window token comes from the given field, and the hide call runs only while the input
     * method reports itself active.
     */
    protected void hideKeyboard(EditText editText) {
        if(inputMethodManager == null){
            inputMethodManager = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
