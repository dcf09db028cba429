/*
 * Holds one question and its answer; it is Serializable and has setters on every field, so it can
 * be edited and passed along whole.
 */
package com.lannovia.familymember.model.bean.mine;

import java.io.Serializable;

/**
 * A profile question and my answer.
 */
public class QuestionAnswerBean implements Serializable {
    /**
     * problem_id is an int and defaults to 0 until set.
     */
    private int problem_id;
    private String question;
    private String answer;

    public int getProblem_id() {
        return problem_id;
    }

    public void setProblem_id(int problem_id) {
        this.problem_id = problem_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
