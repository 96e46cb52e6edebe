/*
 * An expandable list adapter backed by two parallel string arrays read from resources: group n
 * shows questions[n], and its single child shows answers[n]. Rows are recycled through view
 * binding, and ids are plain positions, so they are not stable.
 */
package com.sec.free.vpn.recyleview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.ui.binding.FaqItemSummaryBinding
import app.ui.binding.FaqItemTitleBinding
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R

/**
 * Questions as groups, each with its answer as the one child. Empty until setType picks a list.
 */
class FaqListAdapter : BaseExpandableListAdapter() {

    /**
     * questions and answers are indexed together, so the two resource arrays need the same length;
     * if answers is shorter, the last groups throw when shown.
     */
    private var questions: Array<String> = arrayOf()
    private var answers: Array<String> = arrayOf()

    // Type 1 is the FAQ page's list, the only one there is
    fun setType(type: Int) {
        // Any other type keeps the current arrays but still notifies the list.
        if (type == 1) {
            val resources = MyApplication.application.resources
            questions = resources.getStringArray(R.array.faq_questions)
            answers = resources.getStringArray(R.array.faq_answers)
        }
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = questions.size

    /**
     * The single child is the group's answer.
     */
    override fun getChildrenCount(groupPosition: Int): Int = 1

    override fun getGroup(groupPosition: Int): Any = questions[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = answers[groupPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * childPosition is always 0, so every child id is 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled row is bound again instead of being inflated a second time.
        val binding = if (convertView == null) {
            FaqItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            FaqItemTitleBinding.bind(convertView)
        }
        binding.itemTitle.text = questions[groupPosition]
        // The arrow points up while the answer is open
        binding.faqItemTitleIcon.rotation = if (isExpanded) 180f else 0f
        return binding.root
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        val binding = if (convertView == null) {
            FaqItemSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            FaqItemSummaryBinding.bind(convertView)
        }
        binding.text.text = answers[groupPosition]
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
}
