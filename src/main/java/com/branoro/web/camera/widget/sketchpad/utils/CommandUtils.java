package com.branoro.web.camera.widget.sketchpad.utils;

import com.branoro.web.camera.widget.sketchpad.DrawData;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo history of the sketch pad. Each command is the list of strokes as it stood after one
 * change; undoing brings back the one before.
 */
public class CommandUtils {
    private static CommandUtils instance;
    private final List<List<DrawData>> undoCommandList = new ArrayList<>();
    private final List<List<DrawData>> redoCommandList = new ArrayList<>();

    private CommandUtils() {
    }

    public static synchronized CommandUtils getInstance() {
        if (instance == null) {
            instance = new CommandUtils();
        }
        return instance;
    }

    public List<List<DrawData>> getUndoCommandList() {
        return undoCommandList;
    }

    public List<List<DrawData>> getRedoCommandList() {
        return redoCommandList;
    }

    /** Records the strokes as they stand now; a new change drops what was undone. */
    public void addCommand(List<DrawData> drawDataList) {
        undoCommandList.add(new ArrayList<>(drawDataList));
        redoCommandList.clear();
    }

    /** Takes back the last change: the saved strokes become those of the command before it. */
    public void undo() {
        if (undoCommandList.isEmpty()) {
            return;
        }
        redoCommandList.add(undoCommandList.remove(undoCommandList.size() - 1));
        List<DrawData> saved = DrawDataUtils.getInstance().getSaveDrawDataList();
        saved.clear();
        if (!undoCommandList.isEmpty()) {
            saved.addAll(undoCommandList.get(undoCommandList.size() - 1));
        }
    }
}
