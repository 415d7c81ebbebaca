/*
 * Builds a questionnaire screen from a server list of questions, then posts the user's answers
 * back. loadDate fetches the questions and, in list order, picks an init method by content type.
 * Each init method inflates a view, appends it to the shared layout and registers where its answer
 * will be found: either a SubjectValue in mapValue or mapValueJudge that click listeners
 * overwrite, or generated EditText ids in mapFillView and mapAnwserTextView. onSubmitClicked reads
 * those four maps in turn and stops at the first failed check with a toast. Otherwise it turns the
 * answers into JSON through getJsonValue and sends them with submitDate, whose reply picks one of
 * four result dialogs; returning from any of them closes this screen.
 */
package com.dornevex.mobileplus.ui.survey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.survey.adapter.SurveyAnwserCheckBoxAdapter;
import com.dornevex.mobileplus.ui.survey.adapter.SurveyAnwserSingleGridAdapter;
import com.dornevex.mobileplus.ui.survey.adapter.SurveyAnwserSingleListAdapter;
import com.dornevex.mobileplus.ui.survey.adapter.SurveyCheckboxAdapter;
import com.dornevex.mobileplus.ui.survey.adapter.SurveySingleAdapter;
import com.dornevex.mobileplus.ui.survey.bean.SubjectValue;
import com.dornevex.mobileplus.ui.survey.bean.Value;
import com.dornevex.mobileplus.ui.survey.dialog.DialogSurveyAwardActivity;
import com.dornevex.mobileplus.ui.survey.dialog.DialogSurveyScoreActivity;
import com.dornevex.mobileplus.ui.survey.dialog.DialogSurveyScoreAwardActivity;
import com.dornevex.mobileplus.ui.survey.dialog.DialogSurveyThanksActivity;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.JSTool;
import com.dornevex.mobileplus.utils.ScreenUtils;
import com.dornevex.mobileplus.view.MyListView;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;


/**
 * The layout is named both by this annotation and by getLayout, and both point at the same
 * resource.
 */
@ContentView(R.layout.activity_question_subjects)
public class QuestionSubjectsActivity extends BaseActivityByDust {
    private final static String TAG = QuestionSubjectsActivity.class.getSimpleName();


    @ViewInject(R.id.layout_anwser)
    private ViewGroup customLayout;

    private User user = null;
    private List<Content> mlist;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    /**
     * Answers for single-choice and multiple-choice questions, keyed by question id. Insertion
     * order follows the question list, so submit validation reports the earliest failing question
     * first. Each entry starts as a zero-option placeholder and is replaced whole by the click
     * listeners.
     */
    Map<Integer, SubjectValue> mapValue = new LinkedHashMap<>();
    /**
     * Character code 65, the letter A; firstEnglish holds it as an int so getUpperChar can add an
     * offset to it.
     */
    char firstE = 65;
    char lastE = 90;
    int firstEnglish = (int) firstE;
    private LayoutInflater inflater;
    /**
     * Ids of the blank EditTexts for the fill question being built. initFillText replaces it with
     * a new list for each question, so each mapFillView entry keeps its own list.
     */
    private List<Integer> customIdListFill = new ArrayList<>();
    /**
     * Multiplier for generated view ids: a question's id times this, plus 100, plus an index.
     */
    int idNumber = 15000;
    /**
     * Maps a fill question's id to the generated ids of its blanks, in blank order. Submit reads
     * the blanks back with findViewById.
     */
    Map<Integer, List<Integer>> mapFillView = new LinkedHashMap<>();
    /**
     * Every generated answer-box id is appended here, but onSubmitClicked reads mapAnwserTextView
     * instead.
     */
    private List<Integer> customIdListAnwser = new ArrayList<>();
    /**
     * Maps a free-text question to the generated id of its EditText. As a HashMap, its iteration
     * order on submit need not match the question order.
     */
    Map<Content, Integer> mapAnwserTextView = new HashMap<>();
    /**
     * Judge-question answers keyed by question id. It is filled the same way as mapValue but
     * validated in its own pass, with no option limit.
     */
    Map<Integer, SubjectValue> mapValueJudge = new LinkedHashMap<>();
    private int contentId;
    /**
     * Ids given to the two judge radio buttons. The checked id is sent as the answer value, so
     * changing these changes what the server receives for every judge question.
     */
    int idNm = 1;
    int idNn = 0;
    /**
     * Loading overlay, shown while the question list is fetched.
     */
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progerss;
    private int questionnaireId;
    private String memberInfo;
    /**
     * Holds the WebView of the most recently built fill question; onDestroy reads it.
     */
    private WebView mWebViewQusfill;
    /**
     * Local asset page that renders a fill question's rich text; initWebBox loads it.
     */
    public static final String web_box_uri = "file:///android_asset/questionnaire_fill_block/fill_block.html";
    /**
     * Shared Gson, used to serialise each fill question's blank answers into a JSON array string.
     */
    Gson gson = new Gson();
    private WebSettings settings;
    @Override
    protected int getLayout() {
        return R.layout.activity_question_subjects;
    }


    /**
     * init must run before loadDate, because loadDate reads questionnaireId, which init takes from
     * the intent.
     */
    @Override
    protected void initEventAndData() {
        init();
        loadDate();
    }

    /**
     * Reads the launch extras. A missing "id" or "qid" yields 0; a zero contentId later keeps
     * mainbodyId out of the submit request.
     */
    private void init() {
        user = User.getInstance();
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        userHeaderText.setText("问卷详情");
        contentId = getIntent().getIntExtra("id", 0);
        questionnaireId = getIntent().getIntExtra("qid", 0);
        memberInfo = getIntent().getStringExtra("memberInfo");


    }

    /**
     * Shows the overlay and builds the request parameters inside the Observable, so the login
     * state is read when the request is subscribed. The question request is then chained with
     * flatMap, and the subscription is added to the base class's composite disposable.
     */
    private void loadDate() {
        progerss.setVisibility(View.VISIBLE);
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            User loginInfo = User.getInstance();
            Map<String, Object> priceParams = new HashMap<>();
            // userId is sent only for a logged-in user; anonymous requests go without it.
            if (loginInfo != null && loginInfo.isLogined()) {
                priceParams.put("userId", loginInfo.getUserId());
            }
            priceParams.put("questionnaireId", questionnaireId);
            priceParams.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(priceParams);
            emitter.onComplete();
        })
                .flatMap(map -> BaseModel.instance().getQuestionnaireSubjectssString(map))
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String itemArrayBeanList) {
                        super.onNext(itemArrayBeanList);
                        // Dispatch by content type: 1 is single choice (picture or plain), 2
                        // multiple choice, 3 fill-in, 4 free text, and any other value a judge
                        // question. Views are appended in list order, and the list index is passed
                        // as posi.
                        mlist = JsonParser.getQuestionnaireSubjects(itemArrayBeanList);
                        // A null or empty list adds no views; the overlay is still hidden by
                        // onComplete.
                        if (mlist != null && mlist.size() > 0) {
                            for (int i = 0; i < mlist.size(); i++) {
                                Content mitems = mlist.get(i);
                                if (mitems.getContentType() == 1) {
                                    if (mitems.isSupportPicture()) {
                                        initSingleSelectPictrue(mitems, i);
                                    } else {
                                        initSingleSelect(mitems, i);
                                    }
                                } else if (mitems.getContentType() == 2) {
                                    initCheckbox(mitems, i);
                                } else if (mitems.getContentType() == 3) {
                                    // getFillingJson supplies the rich text for the question's
                                    // WebView; an empty value leaves the WebView unloaded.
                                    initFillText(mitems, i, mitems.getFillingJson());
                                } else if (mitems.getContentType() == 4) {
                                    initAnwserText(mitems, i);
                                } else {
                                    initJudgeText(mitems, i);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The overlay is hidden on both error and completion, so a failed request
                        // does not leave it on screen.
                        progerss.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        progerss.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Single choice without pictures, shown in a MyListView. The placeholder entry has zero
     * selected options, so a required question that is never clicked fails the submit check.
     * OnItemClickSingle replaces it on each click.
     */
    private void initSingleSelect(Content items, int posi) {
        SubjectValue valueItem = new SubjectValue();
        valueItem.setAnwserNum(items.getAnwserNum());
        valueItem.setIsAnswer(items.isAnswer());
        valueItem.setNum0ptions(0);
        mapValue.put(items.getId(), valueItem);
        View view = inflater.inflate(R.layout.questionsurvey_item_choise_single, null);
        MyListView listView = view.findViewById(R.id.listview_anwser);
        listView.setVisibility(View.VISIBLE);
        SurveyAnwserSingleListAdapter adapter = new SurveyAnwserSingleListAdapter(context);
        listView.setAdapter(adapter);
        RadioGroup radioGroup = view.findViewById(R.id.rg_custom_item);
        TextView quetitle = view.findViewById(R.id.tv_ques_single_title);
        TextView totalScore = view.findViewById(R.id.tv_ques_score);
        // The type tag is appended to the title and passed again to getTitleTag, so only that
        // suffix gets the tag style.
        String titleSingle = items.getAnwserNum() + "." + items.getTitle() + "[单选题]";
        String colorSingle = "[单选题]";
        quetitle.setText(getTitleTag(titleSingle, colorSingle), TextView.BufferType.SPANNABLE);
        totalScore.setText(items.getScore() + "分");
        // With no options the list stays empty and no click listener is attached, so submit sees
        // only the placeholder.
        if (items.getClassifyContents() != null && items.getClassifyContents().size() > 0) {
            listView.setOnItemClickListener(new OnItemClickSingle(items, adapter));
            adapter.setLists(items.getClassifyContents());
            adapter.notifyDataSetChanged();
        }
        customLayout.addView(view);
    }

    /**
     * Picture variant. It uses the same placeholder and title as initSingleSelect, but shows the
     * options in a RecyclerView with a quick adapter. Nested scrolling is turned off and
     * auto-measure on, so the list measures its full content instead of scrolling on its own.
     */
    private void initSingleSelectPictrue(Content items, int posi) {
        SubjectValue valueItem = new SubjectValue();
        valueItem.setAnwserNum(items.getAnwserNum());
        valueItem.setIsAnswer(items.isAnswer());
        valueItem.setNum0ptions(0);
        mapValue.put(items.getId(), valueItem);
        View view = inflater.inflate(R.layout.questionsurvey_item_choise_single, null);
        RecyclerView gridview = view.findViewById(R.id.gridview_anwser);
        gridview.setVisibility(View.VISIBLE);
        SurveySingleAdapter adapter = new SurveySingleAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        gridview.setNestedScrollingEnabled(false);
        gridview.setLayoutManager(linearLayoutManager);
        gridview.setAdapter(adapter);
        RadioGroup radioGroup = view.findViewById(R.id.rg_custom_item);
        TextView quetitle = view.findViewById(R.id.tv_ques_single_title);
        TextView totalScore = view.findViewById(R.id.tv_ques_score);
        String titleSingle = items.getAnwserNum() + "." + items.getTitle() + "[单选题]";
        String colorSingle = "[单选题]";
        quetitle.setText(getTitleTag(titleSingle, colorSingle), TextView.BufferType.SPANNABLE);
        totalScore.setText(items.getScore() + "分");
        if (items.getClassifyContents() != null && items.getClassifyContents().size() > 0) {
            adapter.setList(items.getClassifyContents());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                    // The clicked option's id becomes the answer. A new one-option SubjectValue
                    // replaces the entry, so the last click wins, and notiaSelect is passed the
                    // chosen id.
                    Content mContent = (Content) quickAdapter.getData().get(position);
                    if (mContent == null) {
                        return;
                    }
                    SubjectValue valueItem = new SubjectValue();
                    valueItem.setSubtopic_id(items.getId());
                    valueItem.setValue(mContent.getId() + "");
                    valueItem.setAnwserNum(items.getAnwserNum());
                    valueItem.setIsAnswer(items.isAnswer());
                    valueItem.setNum0ptions(1);
                    mapValue.put(items.getId(), valueItem);
                    adapter.notiaSelect(mContent.getId());
                }
            });
        }
        customLayout.addView(view);
    }

    /**
     * Maps an index to a letter by adding firstEnglish: 0 gives "A", 2 gives "C".
     */
    private String getUpperChar(int i) {
        return (char) (i + firstEnglish) + "";


    }

    /**
     * Multiple choice in a two-column grid in which every cell spans one column. It starts with
     * the same zero-option placeholder as single choice.
     */
    private void initCheckbox(Content items, int posi) {
        SubjectValue valueItem = new SubjectValue();
        valueItem.setAnwserNum(items.getAnwserNum());
        valueItem.setIsAnswer(items.isAnswer());
        valueItem.setNum0ptions(0);
        mapValue.put(items.getId(), valueItem);
        View view = View.inflate(context, R.layout.questionsurvey_item_choise_checkbox, null);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        rv_list.setVisibility(View.VISIBLE);
        SurveyCheckboxAdapter itemCheckBoxAdapter = new SurveyCheckboxAdapter();
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(itemCheckBoxAdapter);
        TextView quetitle = view.findViewById(R.id.tv_ques_single_title);
        RadioGroup radioGroup = view.findViewById(R.id.rg_custom_item);
        ViewGroup customTableLayout = view.findViewById(R.id.layout_zidingyi);
        TextView totalScore = view.findViewById(R.id.tv_ques_score);
        String titleCheckbox = items.getAnwserNum() + "." + items.getTitle() + "[多选题]";
        String colorCheckbox = "[多选题]";
        quetitle.setText(getTitleTag(titleCheckbox, colorCheckbox), TextView.BufferType.SPANNABLE);
        totalScore.setText(items.getScore() + "分");
        if (items.getClassifyContents() != null && items.getClassifyContents().size() > 0) {
            itemCheckBoxAdapter.setList(items.getClassifyContents());
            itemCheckBoxAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View views, int position) {
                    // Toggles the clicked option, then rebuilds the entry from the adapter's whole
                    // selection: the option count for validation, mostOptions for the limit, and
                    // the selected-id string as the value. Unticking the last option brings the
                    // count back to 0, so a required question fails again.
                    Content mContent = (Content) adapter.getData().get(position);
                    if (mContent == null) {
                        return;
                    }
                    if (itemCheckBoxAdapter.isItemChecked(mContent.getId())) {
                        itemCheckBoxAdapter.setItemChecked(mContent.getId(), false);
                    } else {
                        itemCheckBoxAdapter.setItemChecked(mContent.getId(), true);
                    }
                    itemCheckBoxAdapter.notifyDataSetChanged();
                    SubjectValue valueItem = new SubjectValue();
                    valueItem.setSubtopic_id(items.getId());
                    valueItem.setMostOptions(items.getMostOptions());
                    valueItem.setNum0ptions(itemCheckBoxAdapter.getSelectedItem().size());
                    valueItem.setAnwserNum(items.getAnwserNum());
                    valueItem.setIsAnswer(items.isAnswer());
                    valueItem.setValue(itemCheckBoxAdapter.getSelectedStrIdItem());
                    mapValue.put(items.getId(), valueItem);
                }
            });
        }
        customLayout.addView(view);
    }

    /**
     * Fill-in question. The title is split on <BLOCK> to make one numbered EditText per marker,
     * while the WebView shows the rich text in result.
     */
    private void initFillText(Content items, int posi, String result) {
        View view = View.inflate(context, R.layout.questionsurvey_item_fill, null);
        TextView fillTitleTv = view.findViewById(R.id.tv_ques_fill_title);
        TextView fillScoreTv = view.findViewById(R.id.tv_ques_score);
        ViewGroup fillCustomTableLayout = view.findViewById(R.id.layout_ques_fill);
        String titleFill = items.getAnwserNum() + "." + items.getFillingTitle() + "[填空题]";
        String colorFill = "[填空题]";
        fillTitleTv.setText(getTitleTag(titleFill, colorFill), TextView.BufferType.SPANNABLE);
        fillScoreTv.setText(items.getScore() + "分");
        // Overwritten by each fill question, so after loading it refers to the last one built.
        mWebViewQusfill = view.findViewById(R.id.web_qus_fill);

        initWebBox(mWebViewQusfill, result);
        Log.e(TAG, "initFillText:result== " + result);
        // Each blank's EditText gets an id derived from the question id so it can be found on submit
        int customId = items.getId() * idNumber;
        EditText editText;
        View childView;
        // A fresh list per call; reusing the old one would make every mapFillView entry point at
        // the same list.
        customIdListFill = new ArrayList<>();
        if (!TextUtils.isEmpty(items.getTitle())) {
            // A limit of -1 keeps trailing empty pieces, so a marker at the very end still counts:
            // "A<BLOCK>B<BLOCK>" gives ["A","B",""] and so two blanks. With no marker there is one
            // piece and no blanks.
            String[] strings = items.getTitle().split("<BLOCK>", -1);
            for (int i = 0; i < strings.length - 1; i++) {
                childView = View.inflate(context, R.layout.questionsurvey_fill_edit_item, null);
                TextView textNum = childView.findViewById(R.id.tv_que_fill_num);
                editText = childView.findViewById(R.id.et_ques_mutil);
                textNum.setText(i + 1 + "、");
                fillCustomTableLayout.addView(childView);
                // Example: question id 3 gives a base of 45000, so its blanks get ids 45100, 45101
                // and so on.
                int idfillEdit = customId + 100 + i;
                editText.setId(idfillEdit);
                customIdListFill.add(idfillEdit);
            }

        }
        // Registered even when the title is empty, so submit still sends an empty array for that
        // question.
        mapFillView.put(items.getId(), customIdListFill);
        customLayout.addView(view);
    }

    /**
     * Skips all setup when the rich text is empty. Otherwise it registers the bridge under the
     * name "java" before loading the asset page, so the page can call getBody. It also gives the
     * bridge to MyWebViewClient, which pushes the text once the page has finished loading.
     */
    private void initWebBox(WebView mWebView, String titleFill) {
        if (TextUtils.isEmpty(titleFill)) {
            return;
        }
        mWebView.setInitialScale(100);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        JSBridgeInterface jsbi = new JSBridgeInterface(this, mWebView);
        mWebView.addJavascriptInterface(jsbi, "java");
        mWebView.setWebViewClient(new MyWebViewClient(titleFill, jsbi));
        settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.loadUrl(web_box_uri);
    }

    /**
     * Removes the "java" bridge from the WebView held in mWebViewQusfill, the fill view built
     * last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebViewQusfill != null) {
            mWebViewQusfill.removeJavascriptInterface("java");
        }
    }

    /**
     * Free-text question. The hint states the word limits; the actual length checks happen on
     * submit and count characters.
     */
    private void initAnwserText(Content items, int posi) {
        View view = View.inflate(context, R.layout.questionsurvey_item_qus_anwser, null);
        TextView anwserTitleTv = view.findViewById(R.id.tv_ques_anwser_title);
        TextView totalScoreTv = view.findViewById(R.id.tv_ques_score);
        String titleAnwser = items.getAnwserNum() + "." + items.getTitle() + "[问答题]";
        String colorAnwser = "[问答题]";
        anwserTitleTv.setText(getTitleTag(titleAnwser, colorAnwser), TextView.BufferType.SPANNABLE);
        EditText et_ques = view.findViewById(R.id.et_ques);
        // A max of 0 means no limit, and the min is then left out of the hint. setMaxEms and
        // setMinEms set the box width in ems; they do not limit the input.
        if (items.getMaxWordcount() != 0) {
            et_ques.setMaxEms(items.getMaxWordcount());
            if (items.getMinWordcount() != 0) {
                et_ques.setMinEms(items.getMinWordcount());
                et_ques.setHint("请输入" + items.getMaxWordcount() + "字以内,最少输入" + items.getMinWordcount() + "字");
            } else {
                et_ques.setHint("请输入" + items.getMaxWordcount() + "字以内");
            }

        } else {
            et_ques.setHint("请输入内容");
        }
        // Example: question id 2 at list position 5 gets 2 × 15000 + 100 + 5 = 30105.
        int idAnwser = items.getId() * idNumber + 100 + posi;
        et_ques.setId(idAnwser);
        customIdListAnwser.add(idAnwser);
        totalScoreTv.setText(items.getScore() + "分");
        // Keyed by the Content object, whose word limits and required flag submit reads next to
        // the text it finds through this id.
        mapAnwserTextView.put(items, idAnwser);
        customLayout.addView(view);
    }

    /**
     * Styles all but the last color.length() characters as the title and that suffix as the tag.
     * Example: "3.Name" plus a five-character tag is 11 characters, giving the ranges 0–6 and
     * 6–11. The tag must be a suffix of text and no longer than it, or setSpan gets misplaced or
     * out-of-range indexes.
     */
    private SpannableString getTitleTag(String text, String color) {
        int lenght0 = text.length();
        int colorLenght = color.length();
        SpannableString predictionTxt = new SpannableString(text);
        TextAppearanceSpan style = new TextAppearanceSpan(this, R.style.item_survey_text_style);
        predictionTxt.setSpan(style, 0, lenght0 - colorLenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan focusTagTxt = new TextAppearanceSpan(this, R.style.item_survey_tag_text_style1);
        predictionTxt.setSpan(focusTagTxt, lenght0 - colorLenght, lenght0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return predictionTxt;
    }


    /**
     * Judge question: a RadioGroup with two buttons, whose answer goes into mapValueJudge,
     * starting as the zero-option placeholder. The Content is stored as the group's tag, so the
     * shared listener knows which question changed.
     */
    private void initJudgeText(Content items, int posi) {
        SubjectValue valueItem = new SubjectValue();
        valueItem.setAnwserNum(items.getAnwserNum());
        valueItem.setIsAnswer(items.isAnswer());
        valueItem.setNum0ptions(0);
        mapValueJudge.put(items.getId(), valueItem);
        View view = View.inflate(context, R.layout.questionsurvey_item_qus_fields, null);
        TextView judgeTitleTv = view.findViewById(R.id.tv_ques_anwser_title);
        TextView judgenScoreTv = view.findViewById(R.id.tv_ques_score);
        String titleJudge = items.getAnwserNum() + "." + items.getTitle() + "[判断题]";
        String colorJudge = "[判断题]";
        judgeTitleTv.setText(getTitleTag(titleJudge, colorJudge), TextView.BufferType.SPANNABLE);
        judgenScoreTv.setText(items.getScore() + "分");
        RadioGroup rg_jugefields = view.findViewById(R.id.rg_survey_field);
        rg_jugefields.setTag(items);
        rg_jugefields.setOnCheckedChangeListener(new MyRbJudgeListener());
        RadioButton rb_jugefields_ok = view.findViewById(R.id.rb_field_ok);
        RadioButton rb_jugefields_no = view.findViewById(R.id.rb_field_no);
        String okString = "正确    √";
        rb_jugefields_ok.setText(getJudgeTag(okString), TextView.BufferType.SPANNABLE);
        // The button id is sent as the answer value: 1 = true, 0 = false
        rb_jugefields_ok.setId(idNm);
        String noString = "错误    ×";
        rb_jugefields_no.setText(getJudgeTag(noString), TextView.BufferType.SPANNABLE);
        rb_jugefields_no.setId(idNn);
        customLayout.addView(view);
    }

    /**
     * Same idea as getTitleTag with a one-character suffix: the final mark gets its own style. "正确
     * √" has 7 characters, giving the ranges 0–6 and 6–7.
     */
    private SpannableString getJudgeTag(String text) {
        int lenght0 = text.length();
        SpannableString predictionTxt = new SpannableString(text);
        TextAppearanceSpan style = new TextAppearanceSpan(this, R.style.item_survey_rbtext_style);
        predictionTxt.setSpan(style, 0, lenght0 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan focusTagTxt = new TextAppearanceSpan(this, R.style.item_survey_rbtag_text_style1);
        predictionTxt.setSpan(focusTagTxt, lenght0 - 1, lenght0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return predictionTxt;
    }

    /**
     * Records a judge answer only when the checked button is pressed at that moment, so checks
     * made from code are ignored. findViewById runs on the group itself, so the shared ids resolve
     * to this question's button.
     */
    private class MyRbJudgeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup rgo, int checkedId) {
            View radioButton = rgo.findViewById(checkedId);
            if (radioButton != null && radioButton.isPressed()) {
                Content items = (Content) rgo.getTag();
                // Equal to checkedId here; the button id itself is the value sent.
                int rbid = rgo.getCheckedRadioButtonId();
                SubjectValue valueItem = new SubjectValue();
                valueItem.setSubtopic_id(items.getId());
                valueItem.setAnwserNum(items.getAnwserNum());
                valueItem.setIsAnswer(items.isAnswer());
                valueItem.setNum0ptions(1);
                valueItem.setValue(rbid + "");
                mapValueJudge.put(items.getId(), valueItem);
            }
        }
    }

    /**
     * List-adapter variant of the multiple-choice handler. It toggles the option, then stores the
     * count, the limit and the selected ids, as the RecyclerView listener in initCheckbox does.
     */
    private class OnItemClickCheckBox implements AdapterView.OnItemClickListener {
        private Content items;
        private SurveyAnwserCheckBoxAdapter adapter;

        OnItemClickCheckBox(Content items, SurveyAnwserCheckBoxAdapter adapter) {
            this.items = items;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (items.getClassifyContents() == null) {
                return;
            }
            // position indexes classifyContents directly, so the adapter rows must be in the same
            // order as that list.
            Content mContent = items.getClassifyContents().get(position);
            if (mContent == null) {
                return;
            }
            if (adapter.isItemChecked(mContent.getId())) {
                adapter.setItemChecked(mContent.getId(), false);
            } else {
                adapter.setItemChecked(mContent.getId(), true);
            }
            adapter.notiaSelect(mContent.getId());
            SubjectValue valueItem = new SubjectValue();
            valueItem.setSubtopic_id(items.getId());
            valueItem.setMostOptions(items.getMostOptions());
            valueItem.setNum0ptions(adapter.getSelectedItem().size());
            valueItem.setAnwserNum(items.getAnwserNum());
            valueItem.setIsAnswer(items.isAnswer());
            valueItem.setValue(adapter.getSelectedStrIdItem());
            mapValue.put(items.getId(), valueItem);
        }
    }

    /**
     * Click handler for initSingleSelect's list: the clicked option's id becomes the value, and
     * the entry's count becomes 1.
     */
    private class OnItemClickSingle implements AdapterView.OnItemClickListener {
        private Content items;
        private SurveyAnwserSingleListAdapter adapter;

        OnItemClickSingle(Content items, SurveyAnwserSingleListAdapter adapter) {
            this.items = items;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (items.getClassifyContents() == null) {
                return;
            }
            Content mContent = items.getClassifyContents().get(position);
            if (mContent == null) {
                return;
            }

            adapter.notiaSelect(mContent.getId());
            SubjectValue valueItem = new SubjectValue();
            valueItem.setSubtopic_id(items.getId());
            valueItem.setAnwserNum(items.getAnwserNum());
            valueItem.setIsAnswer(items.isAnswer());
            valueItem.setNum0ptions(1);
            valueItem.setValue(mContent.getId() + "");
            mapValue.put(items.getId(), valueItem);

        }
    }

    /**
     * Grid-adapter variant of the single-choice handler. It has the same result as
     * OnItemClickSingle but notifies the adapter after storing the entry.
     */
    private class OnItemClickSinglePictrue implements AdapterView.OnItemClickListener {
        private Content items;
        private SurveyAnwserSingleGridAdapter adapter;

        OnItemClickSinglePictrue(Content items, SurveyAnwserSingleGridAdapter adapter) {
            this.items = items;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (items.getClassifyContents() == null) {
                return;
            }
            Content mContent = items.getClassifyContents().get(position);
            if (mContent == null) {
                return;
            }
            SubjectValue valueItem = new SubjectValue();
            valueItem.setSubtopic_id(items.getId());
            valueItem.setValue(mContent.getId() + "");
            valueItem.setAnwserNum(items.getAnwserNum());
            valueItem.setIsAnswer(items.isAnswer());
            valueItem.setNum0ptions(1);
            mapValue.put(items.getId(), valueItem);
            adapter.notiaSelect(mContent.getId());
        }
    }


    /**
     * Header back button; leaves without submitting.
     */
    @Event(R.id.userHeaderBack)
    private void onBackClicked(View view) {
        finish();
    }


    /**
     * Validates and gathers answers in four passes in fixed order: choice questions, fill blanks,
     * free text, judge. Any failing check shows a toast and returns, so nothing is sent and later
     * passes do not run. Answered questions collect in jsonBeanItem in pass order.
     */
    @Event(R.id.btn_submit)
    private void onSubmitClicked(View view) {

        List<SubjectValue> jsonBeanItem = new ArrayList<>();
        if (mapValue != null && mapValue.size() > 0) {
            Iterator<Integer> qustID = mapValue.keySet().iterator();
            while (qustID.hasNext()) {
                SubjectValue value = mapValue.get(qustID.next());
                // num is the selection count: 0 for an untouched placeholder, 1 for single choice,
                // the current count for multiple choice.
                int num = 0;
                if (value != null) {
                    num = value.getNum0ptions();
                }
                if (num == 0 && value.isAnswer()) {
                    showToast("第" + value.getAnwserNum() + "题为必答题");
                    return;
                }
                // A mostOptions of 0 means no limit. Example: a limit of 2 with 3 options ticked
                // fails with a toast naming the question number.
                if (value.getMostOptions() != 0) {
                    if (value.getMostOptions() < num) {
                        showToast("第" + value.getAnwserNum() + "题最多选择" + value.getMostOptions() + "个");
                        return;
                    }
                }
                // Unanswered optional questions are left out of the request.
                if (num != 0) {
                    jsonBeanItem.add(value);
                }
            }
        }

        if (mapFillView != null && mapFillView.size() > 0) {
            Iterator<Integer> qustID = mapFillView.keySet().iterator();
            while (qustID.hasNext()) {
                Integer value = qustID.next();
                if (value != null) {
                    SubjectValue subjectValue = new SubjectValue();
                    List<Value> valueList = new ArrayList<>();
                    List<Integer> mViewId = mapFillView.get(value);
                    // Each blank is read by its generated id and trimmed, and an empty blank is
                    // sent as "". Fill questions have no required check and are always submitted.
                    for (int i = 0; i < mViewId.size(); i++) {
                        Value value1 = new Value();
                        int id = mViewId.get(i);
                        EditText viewById = findViewById(id);
                        String fillContent = TextUtils.isEmpty(viewById.getText().toString()) ? "" : viewById.getText().toString().trim();
                        value1.setAnswer(fillContent);
                        valueList.add(value1);
                    }
                    subjectValue.setSubtopic_id(value);
                    // The value is a JSON array string; this flag tells getJsonValue to embed it
                    // as an array rather than as a string.
                    subjectValue.setValueFageIsArray(true);
                    subjectValue.setValue(gson.toJson(valueList));

                    jsonBeanItem.add(subjectValue);
                }
            }
        }
        if (mapAnwserTextView != null && mapAnwserTextView.size() > 0) {
            Iterator<Content> anwser = mapAnwserTextView.keySet().iterator();
            while (anwser.hasNext()) {
                Content value = anwser.next();
                if (value != null) {
                    SubjectValue subjectValue = new SubjectValue();
                    EditText viewById = findViewById(mapAnwserTextView.get(value));
                    // Length is counted on the untrimmed text, so spaces count toward the limits.
                    String anwserContent = viewById.getText().toString();
                    int maxContent = value.getMaxWordcount();
                    int minContent = value.getMinWordcount();
                    int contentLenth = anwserContent.length();
                    // The minimum length is checked only for required questions; the maximum
                    // applies to all.
                    if (value.isAnswer()) {
                        if (contentLenth == 0) {
                            showToast("第" + value.getAnwserNum() + "题为必答题");
                            return;
                        } else {
                            if (minContent != 0 && contentLenth < minContent) {
                                showToast("第" + value.getAnwserNum() + "题最少填写" + minContent + "个字");
                                return;
                            }
                        }
                    }
                    if (maxContent != 0 && maxContent < contentLenth) {
                        showToast("第" + value.getAnwserNum() + "题最多填写" + maxContent + "个字");
                        return;
                    }
                    // Empty optional answers are not sent.
                    if (!TextUtils.isEmpty(anwserContent)) {
                        subjectValue.setSubtopic_id(value.getId());
                        subjectValue.setValue(anwserContent);
                        jsonBeanItem.add(subjectValue);
                    }
                }
            }
        }
        if (mapValueJudge != null && mapValueJudge.size() > 0) {
            Iterator<Integer> qustID = mapValueJudge.keySet().iterator();
            while (qustID.hasNext()) {
                SubjectValue value = mapValueJudge.get(qustID.next());
                int num = 0;
                if (value != null) {
                    num = value.getNum0ptions();
                }

                // The same required check as the first pass; judge questions have no option limit.
                if (num == 0 && value.isAnswer()) {
                    showToast("第" + value.getAnwserNum() + "题为必答题");
                    return;
                }
                if (num != 0) {
                    jsonBeanItem.add(value);
                }
            }
        }
        String json = getJsonValue(jsonBeanItem);
        submitDate(json);


    }

    /**
     * Builds [{"subtopic_id": id, "value": v}, ...] in list order, and a null or empty list gives
     * "[]". Array-flagged values are parsed back into a JSONArray so they nest as arrays; a
     * JSONException returns null.
     */
    private String getJsonValue(List<SubjectValue> jsonBeanItem) {
        try {
            JSONArray mainJsonArray = new JSONArray();
            if (jsonBeanItem != null && jsonBeanItem.size() > 0) {
                int topicSize = jsonBeanItem.size();
                for (int i = 0; i < topicSize; i++) {
                    JSONObject topicJson = new JSONObject();
                    topicJson.put("subtopic_id", jsonBeanItem.get(i).getSubtopic_id());
                    if (jsonBeanItem.get(i).isValueFageIsArray()) {
                        topicJson.put("value", new JSONArray(jsonBeanItem.get(i).getValue()));
                    } else {
                        topicJson.put("value", jsonBeanItem.get(i).getValue());
                    }
                    mainJsonArray.put(topicJson);
                }
            }
            return mainJsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Posts the answers. userId and memberId both carry the user id when the user is logged in.
     * mainbodyId is sent only for a nonzero content id, and memberInfo is skipped when empty or
     * "{}".
     */
    private void submitDate(String jsonSubjectValue) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("questionnaireId", questionnaireId);
        User loginInfo = User.getInstance();
        if (loginInfo != null && loginInfo.isLogined()) {
            mapParams.put("userId", loginInfo.getUserId());
            mapParams.put("memberId", loginInfo.getUserId());
        }
        if (contentId != 0) {
            mapParams.put("mainbodyId", contentId);
        }
        mapParams.put("subjectValue", jsonSubjectValue);
        if (!TextUtils.isEmpty(memberInfo) && !memberInfo.equals("{}")) {
            mapParams.put("memberInfo", memberInfo);
        }
        getComPositeDisposable().add(BaseModel.instance().addQuestionAnswerString(mapParams)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Result result = JsonParser.getResult(s);
                        // A suc of 1 means accepted; isGrade and isDrawRaffle then pick one of
                        // four dialogs: score with raffle, score only, raffle only, or thanks. Any
                        // other suc shows the server message and keeps the screen open, so the
                        // answers stay in place.
                        if (result.getSuc() == 1) {
                            Content content = JsonParser.getAddQuestionAnswer(s);
                            if (content.isGrade()) {
                                if (content.isDrawRaffle()) {

                                    showAwardScore(content);
                                } else {
                                    showScore(content);
                                }
                            } else {
                                if (content.isDrawRaffle()) {
                                    showAward(content);
                                } else {
                                    showThanks();
                                }

                            }

                        } else {
                            showToast(result.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Every dialog launcher uses request code 1, which onActivityResult answers by closing this
     * screen.
     */
    private void showAwardScore(Content content) {
        Intent intent = new Intent(context, DialogSurveyScoreAwardActivity.class);
        intent.putExtra("score", content.getScore());
        intent.putExtra("raffleForm", content.getRaffleForm());
        intent.putExtra("raffleId", content.getRaffleId());
        startActivityForResult(intent, 1);
    }

    private void showScore(Content content) {
        Intent intent = new Intent(context, DialogSurveyScoreActivity.class);
        intent.putExtra("score", content.getScore());
        startActivityForResult(intent, 1);
    }

    private void showAward(Content content) {
        Intent intent = new Intent(context, DialogSurveyAwardActivity.class);
        intent.putExtra("raffleForm", content.getRaffleForm());
        intent.putExtra("raffleId", content.getRaffleId());
        startActivityForResult(intent, 1);
    }

    private void showThanks() {
        Intent intent = new Intent(context, DialogSurveyThanksActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Finishes on any result code for request 1, so dismissing a result dialog also leaves the
     * questionnaire.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            finish();
        }
    }


    /**
     * Pushes the stored rich text into the page from onPageFinished, so setBody is invoked only
     * after the page has loaded.
     */
    class MyWebViewClient extends WebViewClient {

        private String titleFill = "";
        JSBridgeInterface bridge;
        MyWebViewClient(String title, JSBridgeInterface bridge) {
            this.titleFill = title;
            Log.e(TAG, "MyWebViewClient:title== " + title);
            this.bridge = bridge;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            bridge.setRichText(titleFill);
        }


        /**
         * Loads every navigation inside this same WebView; returning true tells the WebView not to
         * handle it further.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


    }

    /**
     * Both callbacks only pass through to the base class.
     */
    class MyWebChromeClient extends WebChromeClient {


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

    }

    /**
     * Bridge between Java and the fill page. setRichText stores the text and asks JSTool to invoke
     * the page's setBody, and the page reads the text back through getBody, the only method here
     * annotated for JavaScript.
     */
    class JSBridgeInterface extends JSTool {
        private String richText;

        public void setRichText(String richText) {
            this.richText = richText;
            this.invokeJs("setBody");
            Log.e(TAG, "setRichText:setBody" + richText);
        }

        public JSBridgeInterface(Activity act, WebView mWebView) {
            super(act, mWebView);
        }

        /**
         * Returns null until setRichText has run.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;
        }

    }

    /**
     * Sets the ListView's height to the sum of all its rows plus the dividers between them.
     * Example: 3 rows of 40px with 2px dividers give 120 + 4 = 124px. measure(0, 0) measures each
     * row with no size constraint.
     */
    public void getListViewSelfHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Adds half of each item's measured height plus 3dp per item. Example: 4 items of 101px give 4
     * × (50px + 3dp), since integer division drops the odd pixel.
     */
    public void getGridViewSelfhetght(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight += (listItem.getMeasuredHeight()) / 2 + ScreenUtils.dp2px(this, 3.0f);
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }


}
