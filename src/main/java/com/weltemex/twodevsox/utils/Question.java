package com.weltemex.twodevsox.utils;

/**
 * One question of questions.yml: its text, and true when the true (O) side is right.
 */
public class Question {

    private final String question;
    private final Boolean answer;

    public Question(String question, Boolean answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public Boolean getAnswer() {
        return answer;
    }
}
