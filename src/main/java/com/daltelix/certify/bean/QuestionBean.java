/*
 * Holds one question as a plain mutable bean: an int id that starts at 0 and the question text
 * that stays null until setQuestion is called.
 */
package com.daltelix.certify.bean;

/**
 * One question read to the testator while a will video is recorded.
 */
public class QuestionBean {
    private int id;
    private String question;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
