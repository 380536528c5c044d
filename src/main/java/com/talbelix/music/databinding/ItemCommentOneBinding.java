/*
 * Gives typed access to the fourteen child views of the item_comment_one layout, among them the
 * nested RecyclerView rvCommentTwo, the CollapsibleTextView tvComment, the check box chkZan and
 * two separate NTypeView children. Callers use inflate, which builds the tree and passes it to
 * bind, or call bind directly on a root that already exists. bind finds every child once, in the
 * order the fields are declared, and the binding then holds plain final references, so reading a
 * field costs nothing after construction. ItemCommentOneDarkBinding declares the same fields with
 * the same types and differs only in the layout resource it inflates.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.CollapsibleTextView;
import com.talbelix.music.R;
import com.talbelix.music.view.NTypeView;

public final class ItemCommentOneBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; its ConstraintLayout type is enforced by the cast in
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnExpand;

    @NonNull
    public final AppCompatCheckBox chkZan;

    @NonNull
    public final ShapeableImageView ivHead;

    /**
     * nType and nTypeView are two distinct ids, each found separately, and both must exist for
     * bind to succeed.
     */
    @NonNull
    public final NTypeView nType;

    @NonNull
    public final NTypeView nTypeView;

    /**
     * A RecyclerView nested inside each item; this binding only exposes it and sets no adapter or
     * layout manager.
     */
    @NonNull
    public final RecyclerView rvCommentTwo;

    @NonNull
    public final CollapsibleTextView tvComment;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvZanCount;

    /**
     * Takes all fourteen children by position, so argument order must match the call in bind;
     * several arguments share the TextView type, and swapping two of them would still compile
     * while wiring the wrong views.
     */
    private ItemCommentOneBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnExpand,
            @NonNull AppCompatCheckBox chkZan, @NonNull ShapeableImageView ivHead, @NonNull NTypeView nType,
            @NonNull NTypeView nTypeView, @NonNull RecyclerView rvCommentTwo, @NonNull CollapsibleTextView tvComment,
            @NonNull TextView tvDate, @NonNull TextView tvDel, @NonNull TextView tvLevel, @NonNull TextView tvName,
            @NonNull TextView tvReply, @NonNull TextView tvReport, @NonNull TextView tvZanCount) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.chkZan = chkZan;
        this.ivHead = ivHead;
        this.nType = nType;
        this.nTypeView = nTypeView;
        this.rvCommentTwo = rvCommentTwo;
        this.tvComment = tvComment;
        this.tvDate = tvDate;
        this.tvDel = tvDel;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
        this.tvReply = tvReply;
        this.tvReport = tvReport;
        this.tvZanCount = tvZanCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root is built without a container's layout
     * params.
     */
    @NonNull
    public static ItemCommentOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the item root rather than parent;
        // attaching, when asked for, is a separate addView call and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_comment_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentOneBinding bind(@NonNull View rootView) {
        // id outlives the labeled block so the code after it knows which lookup failed.
        int id;
        // Lookups run in the listed order, and the first null breaks out, so only one missing id
        // is reported even when several are absent: with both tvDel and tvReport missing, the
        // message names tvDel because it is checked first.
        missingId: {
            id = R.id.btnExpand;
            MaterialButton btnExpand = ViewBindings.findChildViewById(rootView, id);
            if (btnExpand == null) {
                break missingId;
            }
            id = R.id.chkZan;
            AppCompatCheckBox chkZan = ViewBindings.findChildViewById(rootView, id);
            if (chkZan == null) {
                break missingId;
            }
            id = R.id.ivHead;
            ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.nType;
            // The generic return of findChildViewById is cast to NTypeView, so a view with this id
            // but another class throws ClassCastException instead of the missing-view error.
            NTypeView nType = ViewBindings.findChildViewById(rootView, id);
            if (nType == null) {
                break missingId;
            }
            id = R.id.nTypeView;
            NTypeView nTypeView = ViewBindings.findChildViewById(rootView, id);
            if (nTypeView == null) {
                break missingId;
            }
            id = R.id.rvCommentTwo;
            RecyclerView rvCommentTwo = ViewBindings.findChildViewById(rootView, id);
            if (rvCommentTwo == null) {
                break missingId;
            }
            id = R.id.tvComment;
            // Same rule for the CollapsibleTextView: a plain TextView with this id would pass the
            // null check but fail the cast.
            CollapsibleTextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }
            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tvDel;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }
            id = R.id.tvLevel;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvReply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }
            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }
            id = R.id.tvZanCount;
            TextView tvZanCount = ViewBindings.findChildViewById(rootView, id);
            if (tvZanCount == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeeded; the ConstraintLayout cast on the
            // root is the last point where bind can fail.
            return new ItemCommentOneBinding((ConstraintLayout) rootView, btnExpand, chkZan, ivHead, nType, nTypeView,
                    rvCommentTwo, tvComment, tvDate, tvDel, tvLevel, tvName, tvReply, tvReport, tvZanCount);
        }
        // Gives the failed id in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never hold a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
