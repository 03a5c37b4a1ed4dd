/*
 * Shows a list of post dates and opens a post's details on tap. onCreate attaches an empty adapter
 * and a click listener, then starts LoadPostsFromURL. The task downloads the posts array on a
 * background thread and builds one Post per element. On the main thread it replaces the static
 * mListPost and refills the adapter with one row per post, in the same order. That shared order is
 * why a tapped row's position can index mListPost. Until a load finishes, the list stays empty and
 * mListPost keeps whatever it held before.
 */
package com.cynevex.currentaffairstamil;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the daily posts by date. A tap on a post opens CategoriesPostDetailsActivity, which reads
 * the post from mListPost at the tapped position.
 */
public class CategoriesActivity extends AppCompatActivity {

    //Posts loaded from the posts site, in the site's order
    public static List<Post> mListPost = new ArrayList<>();
    //URL of the posts, a JSON array
    private static String posts_url = "https://posts.example/wp-json/wp/v2/posts";

    /**
     * Assigned in onCreate before the task starts, because onPostExecute writes into it.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categories);

        ListView postlist = findViewById(R.id.postlist);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        postlist.setAdapter(adapter);

        postlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CategoriesActivity.this, CategoriesPostDetailsActivity.class);
                // The row position matches the index in mListPost only because onPostExecute adds
                // exactly one row per post, in list order.
                intent.putExtra("itemPosition", position);
                startActivity(intent);
            }
        });

        // posts_url is a static field read at this moment, so replacing it before the activity is
        // created changes where the posts come from.
        new LoadPostsFromURL().execute(posts_url);
    }

    /**
     * Background Async Task to load the posts
     * */
    private class LoadPostsFromURL extends AsyncTask<String, Void, List<Post>> {

        @Override
        protected List<Post> doInBackground(String... f_url) {
            List<Post> posts = new ArrayList<>();
            try {
                URLConnection connection = new URL(f_url[0]).openConnection();
                InputStream input = new BufferedInputStream(connection.getInputStream());
                // The whole body is buffered and decoded as UTF-8 before parsing. A partial body
                // therefore fails in the JSONArray parse instead of yielding some of the posts.
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                input.close();

                JSONArray array = new JSONArray(output.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if any element is not an object, and the catch then
                    // empties the list. One bad element drops every post.
                    posts.add(new Post(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null".
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // A failed load leaves the list empty.
                posts.clear();
            }
            return posts;
        }

        @Override
        protected void onPostExecute(List<Post> posts) {
            // A new list object replaces the old one instead of being changed in place. Code that
            // kept the old reference can tell that a load finished by comparing references, even
            // when the new list is empty.
            mListPost = posts;
            adapter.clear();
            for (Post post : posts) {
                // A post without an "acf" object has a null Acf, and a missing date still gets an
                // empty row. Row count and positions then stay equal to those of mListPost.
                String date = post.getAcf() == null ? null : post.getAcf().getDate();
                adapter.add(date == null ? "" : date);
            }
        }
    }
}
