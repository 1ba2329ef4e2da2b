/*
 * Binds a list of separation items to rows inflated from list_item_view, showing each item's
 * volume barcode, validation result and sequence number, and lets each row's delete button remove
 * its item. getView stores a ViewHolder in each row's tag so that recycled rows skip the
 * findViewById lookups, and it tags the delete button with the current position. onClick reads
 * that position back, removes the item from the shared list and then calls refreshList on the
 * owning VolumeScanActivity.
 */
package com.belrifen.antara.android.listseparation.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belrifen.antara.android.listseparation.R;
import com.belrifen.antara.android.listseparation.VolumeScanActivity;

import java.util.List;

public class ItemViewAdapter extends ArrayAdapter<ListaSeparacaoItemDTO> implements View.OnClickListener {

    private VolumeScanActivity volumeScanActivity;
    /**
     * Same list object handed to the ArrayAdapter superclass, so removing an item from it changes
     * the rows the adapter serves.
     */
    private List<ListaSeparacaoItemDTO> dataSet;
    Context mContext;
    private int lastPosition = -1;

    // View lookup cache
    private static class ViewHolder {
        TextView tfTxBarcodeVolume;
        TextView tfTxValidacaoVolumeResult;
        TextView tfTxSequencia;
        ImageButton btnExcluir;
        private int position;
    }

    public ItemViewAdapter(VolumeScanActivity volumeScanActivity, List<ListaSeparacaoItemDTO> data, Context context) {
        super(context, R.layout.list_item_view, data);
        this.volumeScanActivity = volumeScanActivity;
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        // The tag holds this row's position from its latest getView bind; getView rebinds it on
        // every call, so a recycled button carries the index of the row it now shows.
        int position=(Integer) v.getTag();

        dataSet.remove(position);
        volumeScanActivity.refreshList();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        ListaSeparacaoItemDTO dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_item_view, parent, false);
            viewHolder.tfTxBarcodeVolume = convertView.findViewById(R.id.tfBarcodeVolume);
            viewHolder.tfTxValidacaoVolumeResult = convertView.findViewById(R.id.tfVolumeResult);
            viewHolder.tfTxSequencia = convertView.findViewById(R.id.tfTxSequencia);
            viewHolder.btnExcluir = convertView.findViewById(R.id.btnExcluir);

            // Caching the holder in the row's tag is what lets the else branch recover the child
            // views when this row is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tfTxBarcodeVolume.setText(dataModel.getTxBarcodeVolume());
        viewHolder.tfTxValidacaoVolumeResult.setText(dataModel.getTxValidacaoVolumeResult());
        // String concatenation turns a null sequence into the text "null" rather than throwing.
        viewHolder.tfTxSequencia.setText(dataModel.getSequenciaItem() + "");
        viewHolder.btnExcluir.setOnClickListener(this);
        viewHolder.btnExcluir.setTag(position);

        viewHolder.btnExcluir.setVisibility(View.VISIBLE);

        return convertView;
    }
}
