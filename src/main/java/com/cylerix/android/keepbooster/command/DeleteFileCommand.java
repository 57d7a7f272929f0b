/*
 * Carries a single text string, stored as given by the constructor.
 */
package com.cylerix.android.keepbooster.command;

public class DeleteFileCommand {
    public String text;

    public DeleteFileCommand(String text) {
        this.text = text;
    }
}
