/*
 * Writes the given transactions to a timestamped .xls file in the app's private files directory
 * and returns a content URI for it through FileProvider, so the file can be handed to other apps.
 */
package com.welrato.safecharge.data.helpers.export;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.welrato.safecharge.data.model.TransactionExtended;
import com.welrato.safecharge.data.model.export.Column;
import com.welrato.safecharge.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jxl.write.WriteException;

public class ExportHelper {
	private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);

	public static Uri exportTransactions(Context context, List<Column> columns, List<TransactionExtended> transactions) throws WriteException, IOException {
		// The name follows export_yyyyMMdd-HHmmss.xls with US digits, so two exports within the
		// same second share a file name.
		String fileName = "export_" + fileNameFormat.format(new Date()) + ".xls";
		File outDir = new File(context.getFilesDir() + File.separator + "export");
		FileUtils.ensureDirectory(outDir);
		File outputFile = new File(outDir, fileName);
		TransactionsExcelExporter exporter = new TransactionsExcelExporter(outputFile, columns, transactions);
		exporter.export();
		// The authority string must match a FileProvider declared for the app, and the export
		// directory must be among its configured paths, or getUriForFile throws
		// IllegalArgumentException.
		return FileProvider.getUriForFile(context, "com.welrato.safecharge.fileprovider", outputFile);
	}
}
