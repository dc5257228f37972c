// The page's calls to the app (the Cordova bridge: service, action, arguments).
function show(answer) {
    document.getElementById('result').textContent = typeof answer === 'string' ? answer : JSON.stringify(answer);
}
function scan() {
    cordova.exec(show, show, 'MideaBarcodePlugin', 'scan', []);
}
function photo() {
    cordova.exec(show, show, 'Camera', 'takePicture', [50, 0, 1, 0, 0, 0, 0, false, false, false]);
}
function where() {
    cordova.exec(show, show, 'MideaMapPlugin', 'location', []);
}
function keep() {
    cordova.exec(show, show, 'MideaCommonPlugin', 'saveH5Info', [{key: 'note', value: document.title}]);
}
