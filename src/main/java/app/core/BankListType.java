package app.core;

import app.model.BankItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The Gson type of the stored bank choices, a list of BankItem.
 */
public class BankListType extends TypeToken<List<BankItem>> {
}
