package com.dalvora.billdotcom;

import java.io.ByteArrayOutputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.mock.web.MockMultipartFile;

import com.dalvora.WebTestBase;

/** Needs the Bill.com stand-in (stubs/BillDotComStub.java) running at the setting "url". */
public abstract class BillDotComTestBase extends WebTestBase {

	/** An .xlsx upload; rows are "a|b|c", the first is the header row, digits below it become numeric cells. */
	protected static MockMultipartFile sheet(String... rows) throws Exception {
		try (Workbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			Sheet sheet = wb.createSheet();
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				// split takes a regex, so the pipe is escaped. Trailing empty cells are dropped,
				// for example "a|b|" gives two cells.
				String[] cells = rows[r].split("\\|");
				for (int c = 0; c < cells.length; c++) {
					// Only whole digit runs below the header become numbers. "6200" becomes
					// 6200.0, while "6.5", "-3" and every header cell stay text.
					if (r > 0 && cells[c].matches("\\d+"))
						row.createCell(c).setCellValue(Double.parseDouble(cells[c]));
					else
						row.createCell(c).setCellValue(cells[c]);
				}
			}
			wb.write(out);
			// The part is named "file" and carries no content type.
			return new MockMultipartFile("file", "upload.xlsx", null, out.toByteArray());
		}
	}
}
