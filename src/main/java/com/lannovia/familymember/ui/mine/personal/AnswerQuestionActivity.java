/*
 * Lets the user write or edit the answer to one question. initView reads the question id, the
 * question text and any earlier answer from the starting intent. The title-bar save button returns
 * a QuestionAnswerBean to the caller as an activity result.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.QuestionAnswerBean;
import com.lannovia.familymember.utils.ToastUtil;

/**
 * 回答问题：extras problem_id、question、answer（编辑时），保存后以 question_answer 返回
 */
public class AnswerQuestionActivity extends BaseActivity {

    private TextView tvQuestion;
    private EditText editAnswer;
    private int problemId;
    private String question;

    @Override
    public int initLayout() {
        return R.layout.activity_answer_question;
    }

    @Override
    public void initView() {
        showTitleView("回答问题");
        tvQuestion = findViewById(R.id.tv_question);
        editAnswer = findViewById(R.id.edit_answer);
        // A missing extra leaves the id at 0 and the question null.
        problemId = getIntent().getIntExtra("problem_id", 0);
        question = getIntent().getStringExtra("question");
        tvQuestion.setText(question);
        String answer = getIntent().getStringExtra("answer");
        if (!TextUtils.isEmpty(answer)) {
            editAnswer.setText(answer);
            // Puts the cursor after the existing text, so typing continues the answer.
            editAnswer.setSelection(answer.length());
        }
        setTitleRightText("保存");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so an answer made only of spaces counts as empty.
                String content = editAnswer.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入回答");
                    return;
                }
                QuestionAnswerBean bean = new QuestionAnswerBean();
                bean.setProblem_id(problemId);
                bean.setQuestion(question);
                bean.setAnswer(content);
                // The result is set before leaving, so the caller receives RESULT_OK with the bean
                // when this screen finishes.
                setResult(RESULT_OK, new Intent().putExtra("question_answer", bean));
                onBackPressed();
            }
        });
    }

    /**
     * Nothing to create here: the answer goes back through the result, not through a request.
     */
    @Override
    public void initPresenter() {
    }
}
