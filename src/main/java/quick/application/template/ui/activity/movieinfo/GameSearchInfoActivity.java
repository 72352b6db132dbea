/*
 * Lists the games whose names match a keyword and opens GameInfoActivity for the one tapped.
 * onCreate reads the keyword from the "mBundle" extra, shows it as the title, attaches an empty
 * adapter to a vertical list and starts SearchTask. The task runs GameDataProvider.searchByName
 * off the main thread and, back on it, appends the results both to searchResults and to the
 * adapter. Filling both lists in the same order lets a click position index searchResults
 * directly.
 */
package quick.application.template.ui.activity.movieinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ofjzwg.pruzqv.bayvht.R;

import java.util.ArrayList;
import java.util.List;

import quick.application.template.data.GameDataProvider;
import quick.application.template.adapter.GameSearchAdapter;
import quick.application.template.model.DataModel;

public class GameSearchInfoActivity extends FragmentActivity {

    private TextView titleView;
    private ImageView backButton;
    private RecyclerView recyclerView;

    /**
     * Mirror of the adapter's data, read to map a clicked position to a record id; it must grow in
     * step with the adapter.
     */
    private List<DataModel> searchResults = new ArrayList<>();
    private GameSearchAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_search);

        titleView = this.findViewById(R.id.ac_movie_info_tx_name);
        backButton = this.findViewById(R.id.iv_back);
        recyclerView = this.findViewById(R.id.rv_picture);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("mBundle");
        titleView.setText(bundle.getString("name",""));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSearchInfoActivity.this.finish();
            }

        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GameSearchAdapter();
        // The list is still empty here, so nothing is shown until SearchTask finishes.
        adapter.addData(searchResults);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getApplicationContext(),GameInfoActivity.class);
                Bundle bundle = new Bundle();
                // The id goes into a bundle stored under "GameInfo", the keys GameInfoActivity
                // reads back.
                bundle.putLong("id", searchResults.get(position).getId());
                intent.putExtra("GameInfo",bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        // The task starts last, after the adapter is attached, so its results land in a list
        // already on screen.
        new SearchTask(recyclerView,adapter,bundle.getString("name"," ")).execute();
    }

    /**
     * An inner (non-static) class, so onPostExecute can append to the activity's searchResults.
     */
    public class SearchTask extends AsyncTask<Void, Void, List<DataModel>> {
        private GameSearchAdapter adapter;
        private String keyword;

        public SearchTask(RecyclerView recyclerView, GameSearchAdapter adapter,String keyword) {
            this.adapter = adapter;
            this.keyword = keyword;
        }

        @Override
        protected List<DataModel> doInBackground(Void... params) {
            return GameDataProvider.searchByName(keyword);
        }

        // 当doInBackground方法执行完毕后被调用
        @Override
        protected void onPostExecute(List<DataModel> result) {
            super.onPostExecute(result);

            // onPostExecute runs on the main thread; searchResults is appended with the same list
            // as the adapter so positions stay aligned.
            searchResults.addAll(result);
            adapter.addData(result);
        }
    }
}
