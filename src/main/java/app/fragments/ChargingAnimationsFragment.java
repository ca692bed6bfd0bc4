/*
 * Lists animation entries read from a JSON file in the app's private files directory. onAttach
 * keeps the hosting activity as the context, and onCreateView wraps the layout's single recycler
 * view in a binding. onViewCreated then parses the file with Gson into ResponseM objects and
 * attaches a video list adapter built from them. If the file is missing or cannot be parsed, the
 * error is printed and the list gets no adapter.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ChargingAnimationsBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import app.ui.VideoListAdapter;

import utils.ViewUtils;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.models.ResponseM;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.List;

public final class ChargingAnimationsFragment extends Fragment {
    public ChargingAnimationsBinding binding;
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is stored instead of the given context because onViewCreated casts this
        // field to Activity for the adapter.
        this.context = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charging_animations, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout root = (RelativeLayout) view;
        binding = new ChargingAnimationsBinding(root, recyclerView, 1);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        File f = context.getFilesDir().getAbsoluteFile();

        try {
            // open file and parse data
            File assetsFile = new File(f.getAbsolutePath(), "neptuneassets.json");
            FileReader fr = new FileReader(assetsFile);
            JsonReader reader = new JsonReader(fr);
            Type listToken = new ResponseListToken().getType();
            List<ResponseM> responseList = new Gson().fromJson(reader, listToken);
            reader.close();

            VideoListAdapter videoListAdapter = new VideoListAdapter((Activity) context, responseList);
            binding.recyclerView.setAdapter(videoListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclassing TypeToken keeps the generic list type at runtime, so Gson knows to build a list
     * of ResponseM elements.
     */
    public static final class ResponseListToken extends TypeToken<List<? extends ResponseM>> {}
}
