/*
 * Builds header views for a sectioned list and adds extra padding around sections from an array
 * that holds one value per section. Each row from the superclass passes through getView. That
 * method first removes any padding this class added to a recycled view earlier, which is tracked
 * in the V9 and U9 view tags. It then adds top padding above a section and bottom padding after
 * the last non-empty section. Data-set observers are also registered on each section adapter that
 * is a BaseAdapter, so a change inside one section reaches the list's observer.
 */
package com.cydario.ui.adapters;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.logging.Logger;
import com.cydario.ui.interfaces.ItemClickListener;

public class CustomSectionedAdapter extends SectionedListAdapter {

    private static final String TAG = CustomSectionedAdapter.class.getSimpleName();

    public static final int NON_INIT = -1;

    private int layoutResource;
    private ItemClickListener itemClickListener;
    private int[] sectionTopExtraPaddingArray;

    public CustomSectionedAdapter(ItemClickListener itemClickListener, int layoutResource) {
        // itemClickListener must be non-null, since it supplies the context before it is stored;
        // the same listener is set on every header view.
        super(itemClickListener.getItemClickContext());
        this.itemClickListener = itemClickListener;
        this.layoutResource = layoutResource;
    }

    /**
     * The array must hold exactly one value per section, in section order, by the time rows are
     * drawn, or adjustPadding throws; null turns the extra padding off.
     */
    public void setSectionTopExtraPadding(int[] sectionTopExtraPaddingArray) {
        this.sectionTopExtraPaddingArray = sectionTopExtraPaddingArray;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view =  super.getView(position, convertView, parent);
        // Padding is adjusted on every bind because convertView may still carry padding added for
        // the row it showed before.
        adjustPadding(view, position);
        return view;
    }

    private void adjustPadding(View view, int position) {
        // Takes off the top padding recorded when this view was last bound, then zeroes the tag so
        // it is not subtracted twice.
        Integer prefix = (Integer)view.getTag(R.id.V9);
        if (prefix != null && prefix > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() - prefix, view.getPaddingRight(), view.getPaddingBottom());
            view.setTag(R.id.V9, 0);
        }

        // Same undo step for bottom padding added to a view that ended the last non-empty section.
        Integer suffix = (Integer)view.getTag(R.id.U9);
        if (suffix != null && suffix > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() - suffix);
            view.setTag(R.id.U9, 0);
        }

        if (sectionTopExtraPaddingArray != null) {
            if (getSectionsCnt() != sectionTopExtraPaddingArray.length) throw new IllegalStateException("Section count " + getSectionsCnt()
                    + " differs from section extra padding " + sectionTopExtraPaddingArray.length);

            int sectionAbsoluteIndex = getCurrentSection(position);
            int relativePosition = positionToRelativePositionMap.get(position);
            Section section = getSectionAtPosition(position);
            int sectionNonEmptyRelativeIndex = sectionAbsoluteToNonEmptyRelativeIndexMap.get(sectionAbsoluteIndex);
            // Only the first row of a section gets top padding.
            if (relativePosition == 0) {
                int extra = sectionTopExtraPaddingArray[sectionAbsoluteIndex];
                // A section with no padding of its own borrows from the nearest earlier empty
                // section with a positive value, walking back past empty sections set to 0 and
                // stopping at the first non-empty one; e.g. with sections [A empty, B] and padding
                // [12, 0], B's first row gets 12 px extra on top.
                if (extra == 0 && sectionAbsoluteIndex > 0) {
                    //decrement section index. if we find preceding empty section use padding for that section instead
                    int precedingIndex = sectionAbsoluteIndex - 1;
                    while (precedingIndex >= 0) {
                        Section section1 = sections.get(precedingIndex);
                        if (!nonEmptySections.contains(section1)) {
                            if (sectionTopExtraPaddingArray[precedingIndex] > 0) {
                                extra = sectionTopExtraPaddingArray[precedingIndex];
                                break;
                            }
                        } else {
                            //preceding section is not empty
                            break;
                        }
                        precedingIndex--;
                    }
                }
                if (extra > 0) {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + extra, view.getPaddingRight(), view.getPaddingBottom());
                    // Records the amount so the next bind of this view can subtract it.
                    view.setTag(R.id.V9, extra);
                }
            }
            // The last row of the last non-empty section takes the value of the first later
            // section that is positive and uses it as bottom padding, so trailing empty sections
            // still leave their space; e.g. sections [A, B empty, C empty] with [0, 0, 8] give A's
            // last row 8 px at the bottom.
            if (relativePosition == section.getSize() - 1 && sectionNonEmptyRelativeIndex == nonEmptySections.size() - 1) {
                //it is last item in last non-empty section. check padding for next section
                int extra = 0;
                if (sectionAbsoluteIndex < sections.size() - 1) {
                    sectionAbsoluteIndex++;
                    while (sectionAbsoluteIndex < sections.size()) {
                        if (sectionTopExtraPaddingArray[sectionAbsoluteIndex] > 0) {
                            extra = sectionTopExtraPaddingArray[sectionAbsoluteIndex];
                            break;
                        }
                        sectionAbsoluteIndex++;
                    }
                }
                if (extra > 0) {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + extra);
                    view.setTag(R.id.U9, extra);
                }
            }
        }
    }

    @Override
    protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent) {
        // A header view is inflated only when none is recycled; a recycled one is expected to hold
        // the ViewHolder set in createViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
            createViewHolder(convertView);
        }
        bindView(convertView, caption);
        return convertView;
    }

    private void bindView(View convertView, String caption) {
        ViewHolder viewHolder = (ViewHolder)convertView.getTag();
        viewHolder.text.setText(caption);
    }

    private void createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.text = view.findViewById(R.id.K4);

        // The whole header row passes its clicks to the listener given to the constructor.
        view.setOnClickListener(itemClickListener);
        view.setTag(viewHolder);
    }

    private static class ViewHolder {
        TextView text;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Also registers on each section's adapter; a failure for one section is logged and the
        // loop moves on to the rest.
        super.registerDataSetObserver(observer);
        //we should register observer for all sections
        for (Section section : sections) {
            if (section.adapter instanceof BaseAdapter) {
                try {
                    section.adapter.registerDataSetObserver(observer);
                } catch (Exception e) {
                    Logger.errorWithThrowable(TAG, e, "Exception in registerDataSetObserver");
                }
            }
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Mirrors registration, so an observer added through this adapter is also removed from the
        // section adapters.
        super.unregisterDataSetObserver(observer);
        //we should unregister observer for all sections
        for (Section section : sections) {
            if (section.adapter instanceof BaseAdapter) {
                try {
                    section.adapter.unregisterDataSetObserver(observer);
                } catch (Exception e) {
                    Logger.errorWithThrowable(TAG, e, "Exception in unregisterDataSetObserver");
                }
            }
        }
    }

}
