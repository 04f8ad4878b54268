package com.dalvora.billdotcom;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

import com.dalvora.WebTestBase;
import com.dalvora.util.BillDotComUtil;

/** Needs the Bill.com stand-in (stubs/BillDotComStub.java) running at the setting "url". */
public abstract class BillDotComTestBase extends WebTestBase {

	@Autowired
	private BillDotComUtil billDotComUtil;

	@Value("${url}")
	private String url;

	/** What the stand-in holds under this id (response_data of Crud/Read). */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> standIn(String type, String id) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("sessionId", billDotComUtil.doLogin().getBody().getResponse_data().getSessionId());
		form.add("data", "{\"id\":\"" + id + "\"}");
		Map<String, Object> answer = new RestTemplate().postForObject(url + "Crud/Read/" + type + ".json", form, Map.class);
		return (Map<String, Object>) answer.get("response_data");
	}

	/** An .xlsx upload; rows are "a|b|c", the first is the header row, digits below it become numeric cells. */
	protected static MockMultipartFile sheet(String... rows) throws Exception {
		try (Workbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			Sheet sheet = wb.createSheet();
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				String[] cells = rows[r].split("\\|");
				for (int c = 0; c < cells.length; c++) {
					if (r > 0 && cells[c].matches("\\d+"))
						row.createCell(c).setCellValue(Double.parseDouble(cells[c]));
					else
						row.createCell(c).setCellValue(cells[c]);
				}
			}
			wb.write(out);
			return new MockMultipartFile("file", "upload.xlsx", null, out.toByteArray());
		}
	}
}
