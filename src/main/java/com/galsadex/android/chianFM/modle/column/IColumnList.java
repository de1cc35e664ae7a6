/*
 * Contract for a column schedule list: ordering programs, loading more and fetching the list.
 */
package com.galsadex.android.chianFM.modle.column;

public interface IColumnList {
    void OrderProgram(String programId);

    void OnOrderProgram(String programId);

    void LodeMore();

    void GetNetProgramList();
}
