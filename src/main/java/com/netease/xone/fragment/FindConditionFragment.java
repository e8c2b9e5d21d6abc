/*
 * Reads a FilterInfo from the arguments, or makes a new one, and fills the radio groups, edit
 * texts and checkbox from it. On the confirm click, each widget is written back into that same
 * object, which is returned as the activity result before the activity finishes. Gender is stored
 * as 1 for male, 2 for female and -1 for any. The user attribute is stored as 6 for authenticated,
 * 5 for unauthenticated and -1 for any.
 */
package com.netease.xone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.netease.xone.R;

import protocol.meta.FilterInfo;

/**
 * Edits the find-friends filter and hands it back to FindFriendsFragment as the activity result
 * "find_friends_filter". An empty place means no restriction; games are matched by name.
 */
public class FindConditionFragment extends BaseFragment implements View.OnClickListener {
    private FilterInfo filterInfo;
    private RadioGroup genderGroup, attrGroup;
    private EditText provinceEdit, cityEdit, gameEdit;
    private CheckBox gameCheck;

    /**
     * The filter travels as a Parcelable under the same key that the result uses.
     */
    public static FindConditionFragment newInstance(FilterInfo filterInfo) {
        FindConditionFragment fragment = new FindConditionFragment();
        Bundle args = new Bundle();
        args.putParcelable("find_friends_filter", filterInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the arguments hold no filter, a fresh FilterInfo with its defaults is edited
        // instead.
        filterInfo = getArguments().getParcelable("find_friends_filter");
        if (filterInfo == null) {
            filterInfo = new FilterInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_condition, null);
        genderGroup = (RadioGroup) view.findViewById(R.id.condition_gender);
        attrGroup = (RadioGroup) view.findViewById(R.id.condition_attr);
        provinceEdit = (EditText) view.findViewById(R.id.condition_province);
        cityEdit = (EditText) view.findViewById(R.id.condition_city);
        gameCheck = (CheckBox) view.findViewById(R.id.condition_game_check);
        gameEdit = (EditText) view.findViewById(R.id.condition_game);
        view.findViewById(R.id.condition_confirm).setOnClickListener(this);

        // Any gender other than 1 or 2, including -1, selects the "any" button. The attribute
        // group below works the same way with 6 and 5.
        genderGroup.check(filterInfo.gender == 1 ? R.id.condition_male
                : filterInfo.gender == 2 ? R.id.condition_female : R.id.condition_gender_any);
        attrGroup.check(filterInfo.userAttr == 6 ? R.id.condition_authenticated
                : filterInfo.userAttr == 5 ? R.id.condition_unauthenticated : R.id.condition_attr_any);
        provinceEdit.setText(filterInfo.province);
        cityEdit.setText(filterInfo.city);
        gameCheck.setChecked(filterInfo.gameFilter);
        // Game names are joined with single spaces, which the split in onClick undoes.
        if (filterInfo.subjectIdList != null) {
            gameEdit.setText(TextUtils.join(" ", filterInfo.subjectIdList));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int gender = genderGroup.getCheckedRadioButtonId();
        // An unchecked group returns -1, which matches no id and so is stored as -1 ("any").
        filterInfo.gender = gender == R.id.condition_male ? 1 : gender == R.id.condition_female ? 2 : -1;
        int attr = attrGroup.getCheckedRadioButtonId();
        filterInfo.userAttr = attr == R.id.condition_authenticated ? 6 : attr == R.id.condition_unauthenticated ? 5 : -1;
        // Trimmed, so a field holding only spaces is saved as an empty string.
        filterInfo.province = provinceEdit.getText().toString().trim();
        filterInfo.city = cityEdit.getText().toString().trim();
        filterInfo.gameFilter = gameCheck.isChecked();
        filterInfo.subjectIdList.clear();
        // Splits on runs of whitespace. For example, "  a   b " is trimmed to "a   b" and gives
        // ["a", "b"]. An empty field splits to a single empty string, which the length check
        // drops, leaving the list empty.
        for (String name : gameEdit.getText().toString().trim().split("\\s+")) {
            if (name.length() > 0) {
                filterInfo.subjectIdList.add(name);
            }
        }

        Intent data = new Intent();
        data.putExtra("find_friends_filter", filterInfo);
        // The result is set before finish(), so the caller receives RESULT_OK with the edited
        // filter under "find_friends_filter".
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
